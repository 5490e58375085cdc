/*
 * Part of the host (Robolectric): Robolectric has no dex, so DexFile's native class listing
 * returns nothing there. This shadow lists the class path's route tables instead, the way a
 * device lists the installed dex, so that ARouter.init finds and loads them.
 */
package apphost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

@Implements(DexFile.class)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    /**
     * The cookie is ignored and only classes under the route package come back, named with dots
     * and without ".class"; DexFile's own native method lists every class of the dex that the
     * cookie opened.
     */
    @Implementation
    protected static String[] getClassNameList(Object cookie) throws IOException {
        List<String> names = new ArrayList<>();
        Enumeration<URL> urls = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.getPath()).list();
                for (String file : files == null ? new String[0] : files) {
                    add(names, ROUTES + file);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    add(names, entries.nextElement().getName());
                }
            }
        }
        return names.toArray(new String[0]);
    }

    private static void add(List<String> names, String path) {
        if (path.startsWith(ROUTES) && path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
