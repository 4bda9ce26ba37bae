/*
 * Knows which plugin class fills each plugin slot (1 pay, 2 share, 3 user, 4 lifecycle, 5 push,
 * 6 ads, 7 screenshot, 8 share-lifecycle, 9 activities, 10 report), as listed in the assets files
 * plugin_config.xml and plugin_share_config.xml:
 * <plugins><plugin type="3" name="full.class.Name"/>...</plugins>. It makes plugins by reflection,
 * starts the components that hold them, and loads assets/sdk_config.json as the SDKConfigData.
 */
package com.meltevia.integrate;

import android.content.Context;
import android.util.Xml;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.component.PocketActivitiesComponent;
import com.meltevia.integrate.component.PocketAdsComponent;
import com.meltevia.integrate.component.PocketLifecycleComponent;
import com.meltevia.integrate.component.PocketPayComponent;
import com.meltevia.integrate.component.PocketPushComponent;
import com.meltevia.integrate.component.PocketScreenShotComponent;
import com.meltevia.integrate.component.PocketShareLifecycleComponent;
import com.meltevia.integrate.component.PocketUserComponent;
import com.renlara.sdk.common.util.LogUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class ComponentFactory {
    private static ComponentFactory instance;
    /**
     * Plugin class name by slot type.
     */
    private final Map<Integer, String> components = new HashMap<>();

    private ComponentFactory() {
    }

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * Reads plugin_config.xml, then lets each component take its plugin, so they are ready before
     * the Application and Activity hooks reach them.
     */
    public void init(Context ctx) {
        loadComponentInfo(ctx, "plugin_config.xml");
        PocketPayComponent.getInstance().init();
        PocketUserComponent.getInstance().init();
        PocketLifecycleComponent.getInstance().init();
        PocketPushComponent.getInstance().init();
        PocketAdsComponent.getInstance().init();
        PocketScreenShotComponent.getInstance().init();
        PocketShareLifecycleComponent.getInstance().init();
        PocketActivitiesComponent.getInstance().init();
    }

    /**
     * Adds the plugins the assets file names; a later entry for a type replaces an earlier one. A
     * missing or unreadable file is logged and adds nothing.
     */
    public void loadComponentInfo(Context ctx, String file) {
        try (InputStream in = ctx.getAssets().open(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    components.put(Integer.parseInt(parser.getAttributeValue(null, "type")),
                            parser.getAttributeValue(null, "name"));
                }
            }
        } catch (Exception e) {
            LogUtils.e("load " + file + " failed: " + e);
        }
    }

    /**
     * A new plugin object for the type, or null when none is configured or it cannot be made.
     */
    public Object initComponent(int type) {
        String name = components.get(type);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name).newInstance();
        } catch (Exception e) {
            LogUtils.e("create plugin " + name + " failed: " + e);
            return null;
        }
    }

    /**
     * The SDK config from assets/sdk_config.json; empty when the file is missing or not JSON.
     */
    public SDKConfigData getSDKConfigData(Context ctx) {
        try (Scanner scanner = new Scanner(ctx.getAssets().open("sdk_config.json"), StandardCharsets.UTF_8.name())) {
            return SDKConfigData.parse(scanner.useDelimiter("\\A").next());
        } catch (Exception e) {
            LogUtils.e("load sdk_config.json failed: " + e);
            return new SDKConfigData();
        }
    }
}
