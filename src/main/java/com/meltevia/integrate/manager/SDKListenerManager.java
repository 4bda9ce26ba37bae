/*
 * Holds the callbacks the game registered, so the relays can deliver outcomes that arrive later.
 */
package com.meltevia.integrate.manager;

import com.meltevia.integrate.callback.GameBackPressedCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameProductsCallBack;
import com.meltevia.integrate.callback.GameSwitchCallBack;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;

/**
 * One shared instance holds a single slot per callback kind. Each setter replaces whatever was
 * stored before, so a second registration of the same kind overrides the first rather than adding
 * to it. Every getter returns null until its setter has run, and again after null is set.
 */
public class SDKListenerManager {
    /**
     * Created on the first getInstance call and reused for the life of the process, so a callback
     * set once stays reachable from any later caller.
     */
    private static SDKListenerManager instance;
    private GameInitCallBack gameInitCallBack;
    private GameLoginCallBack gameLoginCallBack;
    private GamePayCallBack gamePayCallback;
    private GameLogoutCallBack gameLogoutCallBack;
    private GameProductsCallBack gameProductsCallBack;
    private OpenPersonalCenterCallback openPersonalCenterCallback;
    private GameSwitchCallBack gameSwitchCallBack;
    private GameBackPressedCallBack gameBackPressedCallBack;

    /**
     * Private, so getInstance is the only way to get a SDKListenerManager and all callers share
     * the same slots.
     */
    private SDKListenerManager() {
    }

    /**
     * Check-then-create: the first call builds the instance and every later call returns that same
     * object.
     */
    public static SDKListenerManager getInstance() {
        if (instance == null) {
            instance = new SDKListenerManager();
        }
        return instance;
    }

    public GameInitCallBack getGameInitCallBack() {
        return gameInitCallBack;
    }

    /**
     * Passing null clears the slot, and a later getGameInitCallBack then returns null.
     */
    public void setGameInitCallBack(GameInitCallBack gameInitCallBack) {
        this.gameInitCallBack = gameInitCallBack;
    }

    public GameLoginCallBack getGameLoginCallBack() {
        return gameLoginCallBack;
    }

    public void setGameLoginCallBack(GameLoginCallBack gameLoginCallBack) {
        this.gameLoginCallBack = gameLoginCallBack;
    }

    /**
     * Reads the slot set by setGamePayCallback; null if no payment callback has been registered
     * yet.
     */
    public GamePayCallBack getGamePayCallback() {
        return gamePayCallback;
    }

    public void setGamePayCallback(GamePayCallBack gamePayCallback) {
        this.gamePayCallback = gamePayCallback;
    }

    public GameLogoutCallBack getGameLogoutCallBack() {
        return gameLogoutCallBack;
    }

    public void setGameLogoutCallBack(GameLogoutCallBack gameLogoutCallBack) {
        this.gameLogoutCallBack = gameLogoutCallBack;
    }

    public GameProductsCallBack getGameProductsCallBack() {
        return gameProductsCallBack;
    }

    public void setGameProductsCallBack(GameProductsCallBack gameProductsCallBack) {
        this.gameProductsCallBack = gameProductsCallBack;
    }

    public OpenPersonalCenterCallback getOpenPersonalCenterCallback() {
        return openPersonalCenterCallback;
    }

    public void setOpenPersonalCenterCallback(OpenPersonalCenterCallback openPersonalCenterCallback) {
        this.openPersonalCenterCallback = openPersonalCenterCallback;
    }

    /**
     * Same replace-on-set rule as the other slots; null clears it.
     */
    public void setGameSwitchCallBack(GameSwitchCallBack gameSwitchCallBack) {
        this.gameSwitchCallBack = gameSwitchCallBack;
    }

    public GameBackPressedCallBack getGameBackPressedCallBack() {
        return gameBackPressedCallBack;
    }

    /**
     * Stores one back-press callback; registering another replaces it.
     */
    public void setGameBackPressedCallBack(GameBackPressedCallBack gameBackPressedCallBack) {
        this.gameBackPressedCallBack = gameBackPressedCallBack;
    }
}
