/*
 * Looks up generated resource ids by type and name at run time, using reflection on the R class of
 * a configured package instead of compile-time R references. setPkgName must run first, because it
 * sets packageName and the context that findElementIdByRClass falls back on when the R class under
 * packageName cannot be loaded. Each typed getter passes its resource type to
 * findElementIdByRClass. A lookup that fails in any way returns 0 rather than throwing.
 */
package com.bravitor.account.util;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 新资源工具类,根据资源包packageName名，动态获取资源
 *
 */
public class ResUtils {
    private static Context mContext;
    private static String packageName;

    /**
     * Loads packageName + ".R", picks the nested class whose name after "$" equals rItemType, and
     * reads the static int field elementName from it. For example, rItemType "layout" matches a
     * nested class named like "pkg.R$layout", whose split on "$" gives "layout" at index 1. If no
     * nested class has that type, the method returns 0.
     */
    private static int findElementIdByRClass(String rItemType, String elementName) {
        try {
            Class rClass = Class.forName(packageName + ".R");
            Class[] itemRClasses = rClass.getClasses();
            Class sourceItemClass = null;
            for (int i = 0; i < itemRClasses.length; i++) {
                if (itemRClasses[i].getName().split("\\$")[1].equals(rItemType)) {
                    sourceItemClass = itemRClasses[i];
                    break;
                }
            }
            if (sourceItemClass == null) {
                return 0;
            }
            Field field = sourceItemClass.getField(elementName);
            // R fields are static, so the object passed to getInt is ignored.
            return field.getInt(sourceItemClass);
        } catch (ClassNotFoundException e) {
            // R class not found under the current name; retry with the application's package name
            try {
                // This reassigns the shared packageName, so every later lookup, including
                // getStyleableIntArray, uses the name from PackageUtils.
                packageName = PackageUtils.getPackageName(mContext);
                Class rClass = Class.forName(packageName + ".R");
                Class[] itemRClasses = rClass.getClasses();
                Class sourceItemClass = null;
                for (int i = 0; i < itemRClasses.length; i++) {
                    if (itemRClasses[i].getName().split("\\$")[1].equals(rItemType)) {
                        sourceItemClass = itemRClasses[i];
                        break;
                    }
                }
                Field field = sourceItemClass.getField(elementName);
                return field.getInt(sourceItemClass);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Reached after any logged failure; callers get 0 for a resource that cannot be found.
        return 0;
    }

    public static int getAnim(String animName) {
        return findElementIdByRClass("anim", animName);
    }

    public static int getColor(String colorName) {
        return findElementIdByRClass("color", colorName);
    }

    public static int getDrawable(String drawableName) {
        return findElementIdByRClass("drawable", drawableName);
    }

    public static int getId(String idName) {
        return findElementIdByRClass("id", idName);
    }

    public static int getLayout(String layoutName) {
        return findElementIdByRClass("layout", layoutName);
    }

    public static int getMipmap(String mipmapName) {
        return findElementIdByRClass("mipmap", mipmapName);
    }

    public static int getString(String stringName) {
        return findElementIdByRClass("string", stringName);
    }

    public static int getStyle(String styleName) {
        return findElementIdByRClass("style", styleName);
    }

    /**
     * Same lookup as getStyleables; both return the int index field of a styleable entry, not its
     * attribute array.
     */
    public static int getStyleable(String elementName) {
        return findElementIdByRClass("styleable", elementName);
    }

    /**
     * Returns the int[] field named type from packageName's R$styleable, or null if no field has
     * that name or anything fails. Unlike the int lookups, it does not retry with another package.
     */
    public static int[] getStyleableIntArray(String type) {
        try {
            String arrayClass = packageName + ".R$styleable";
            Class clazz = Class.forName(arrayClass);
            Field[] fields = clazz.getFields();
            for (Field field : fields) {
                if (field.getName().equals(type)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static int getStyleables(String stringName) {
        return findElementIdByRClass("styleable", stringName);
    }

    /**
     * Lets callers name any resource type the typed getters do not cover, such as "dimen".
     */
    public static int getValue(String value, String name) {
        return findElementIdByRClass(value, name);
    }

    /**
     * Only the first call fixes packageName, and later calls just refresh mContext. If pkgName.R
     * cannot be loaded, "com.bravitor.account" is used instead.
     */
    public static void setPkgName(Context context, String pkgName) {
        // Keeping the application context means the static field does not hold on to a
        // shorter-lived context such as an Activity.
        mContext = context.getApplicationContext();
        if (packageName == null) {
            try {
                if (Class.forName(pkgName + ".R") != null) {
                    packageName = pkgName;
                } else {
                    packageName = "com.bravitor.account";
                }
            } catch (Throwable e) {
                packageName = "com.bravitor.account";
            }
        }
    }
}
