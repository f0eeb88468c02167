/*
 * Sorts a copy of a list of beans by one of their properties, named as in the JSON (e.g.
 * "live_lat", "time"), read through the bean's field or its getter. Numbers compare by value,
 * anything else by its text; missing values come first. The given list is left as it was.
 */
package net.valmezo.app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortListUtil {

    public static <T> List<T> sort(List<T> list, String property) {
        return sort(list, property, "asc");
    }

    /** order is "asc" or "desc". */
    public static <T> List<T> sort(List<T> list, final String property, String order) {
        List<T> sorted = new ArrayList<>();
        if (list == null) {
            return sorted;
        }
        sorted.addAll(list);
        Comparator<T> comparator = new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return compareValues(value(a, property), value(b, property));
            }
        };
        Collections.sort(sorted, "desc".equalsIgnoreCase(order) ? Collections.reverseOrder(comparator) : comparator);
        return sorted;
    }

    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static Object value(Object bean, String property) {
        if (bean == null) {
            return null;
        }
        String cap = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(property);
                field.setAccessible(true);
                return field.get(bean);
            } catch (NoSuchFieldException e) {
                // look for a getter, then in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
            for (String name : new String[]{"get" + cap, "is" + cap}) {
                try {
                    Method m = c.getDeclaredMethod(name);
                    m.setAccessible(true);
                    return m.invoke(bean);
                } catch (ReflectiveOperationException e) {
                    // try the next form
                }
            }
        }
        return null;
    }
}
