/*
 * Stands in for Android's name resolution (libcore over getaddrinfo), which Robolectric leaves to
 * the JVM. Names resolve from the hosts file given as jdk.net.hosts.file; a name it lacks fails as
 * on a device: UnknownHostException 'Unable to resolve host "<name>": No address associated with
 * hostname' (the JVM's own hosts-file resolver words that failure otherwise). install() puts it in
 * place of the JVM's resolver for the rest of the JVM's life.
 */
package localserver;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import sun.misc.Unsafe;

public class AndroidResolver {

    public static void install() throws Exception {
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        // InetAddress sets its resolver when the class initialises: let that happen first.
        InetAddress.getLoopbackAddress();
        Field field = InetAddress.class.getDeclaredField("nameService");
        Object resolver = Proxy.newProxyInstance(null, new Class<?>[]{field.getType()},
                (proxy, method, args) -> lookup(String.valueOf(args[0])));
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), resolver);
    }

    private static InetAddress[] lookup(String host) throws Exception {
        for (String line : Files.readAllLines(Path.of(System.getProperty("jdk.net.hosts.file")))) {
            List<String> fields = Arrays.asList(line.trim().split("\\s+"));
            if (fields.indexOf(host) > 0) {
                byte[] address = InetAddress.getByName(fields.get(0)).getAddress();
                return new InetAddress[]{InetAddress.getByAddress(host, address)};
            }
        }
        throw new UnknownHostException("Unable to resolve host \"" + host + "\": No address associated with hostname");
    }
}
