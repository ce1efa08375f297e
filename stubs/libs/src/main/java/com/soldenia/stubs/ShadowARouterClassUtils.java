/*
 * Lists a package's class names from the JVM class path: roots come from the class-loader chain,
 * java.class.path and each jar's manifest Class-Path, then every directory or jar root is searched
 * for that package's classes.
 */
package com.soldenia.stubs;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host glue, not part of the app: a Robolectric shadow that stands in for ARouter's dex scan.
 * Stand-in for ARouter's dex scan: on the JVM there are no dex files, so list the classes of the
 * requested package from the JVM class path (directories and jars, incl. manifest Class-Path).
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {

  @Implementation
  protected static Set<String> getFileNameByPackageName(Context context, String packageName)
      throws IOException {
    String prefix = packageName.replace('.', '/') + '/';
    Set<String> names = new TreeSet<>();
    for (File root : classPathRoots()) {
      if (root.isDirectory()) {
        File[] files = new File(root, prefix).listFiles();
        if (files == null) continue;
        for (File f : files) {
          String n = f.getName();
          if (f.isFile() && n.endsWith(".class")) {
            names.add(packageName + '.' + n.substring(0, n.length() - 6));
          }
        }
      } else if (root.isFile() && root.getName().endsWith(".jar")) {
        try (JarFile jar = new JarFile(root)) {
          Enumeration<JarEntry> e = jar.entries();
          while (e.hasMoreElements()) {
            String n = e.nextElement().getName();
            // Only classes directly in the package are kept, without subpackages, unlike ARouter,
            // which keeps every dex class whose name starts with the package name.
            if (n.startsWith(prefix) && n.endsWith(".class") && n.indexOf('/', prefix.length()) < 0) {
              names.add(n.substring(0, n.length() - 6).replace('/', '.'));
            }
          }
        }
      }
    }
    return names;
  }

  /** Class path roots: URLClassLoader chain + java.class.path, following manifest Class-Path. */
  static Set<File> classPathRoots() {
    Deque<File> todo = new ArrayDeque<>();
    for (ClassLoader cl = ShadowARouterClassUtils.class.getClassLoader(); cl != null; cl = cl.getParent()) {
      if (cl instanceof URLClassLoader) {
        for (URL u : ((URLClassLoader) cl).getURLs()) {
          if ("file".equals(u.getProtocol())) todo.add(toFile(u));
        }
      }
    }
    for (String p : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
      if (!p.isEmpty()) todo.add(new File(p));
    }
    Set<File> seen = new LinkedHashSet<>();
    while (!todo.isEmpty()) {
      File f = todo.poll().getAbsoluteFile();
      if (!seen.add(f) || !f.isFile()) continue;
      try (JarFile jar = new JarFile(f)) {
        Manifest mf = jar.getManifest();
        String cp = mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
        if (cp == null) continue;
        for (String entry : cp.trim().split("\\s+")) {
          try {
            URL u = new URL(f.toURI().toURL(), entry);
            if ("file".equals(u.getProtocol())) todo.add(toFile(u));
          } catch (IOException ignored) {
            // malformed entry: skip
          }
        }
      } catch (IOException notAJar) {
        // not a jar: skip
      }
    }
    return seen;
  }

  private static File toFile(URL u) {
    try {
      return new File(u.toURI());
    } catch (Exception e) {
      return new File(u.getPath());
    }
  }
}
