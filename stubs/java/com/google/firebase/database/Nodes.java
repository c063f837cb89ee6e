// Part of the Firebase Realtime Database stand-in: turns app values (maps, lists, numbers, beans)
// into tree nodes and back (plain maps/lists or the app's model classes) and orders children by key.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Nodes {

    private Nodes() {
    }

    /** Keys that read as 32-bit integers come first, in numeric order; then the rest as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static Integer asInt(String s) {
        if (!s.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long v = Long.parseLong(s);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {
        return (T) o;
    }

    // ---- app value -> node ----

    static Object toNode(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof CharSequence || v instanceof Character) return v.toString();
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
        }
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            // ServerValue.TIMESTAMP is filled in from this device's clock at write time, whereas
            // the Realtime Database uses the server's time.
            if (m.size() == 1 && "timestamp".equals(m.get(".sv"))) return System.currentTimeMillis();
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            // Keys of any type are turned into text here, while the client rejects maps whose keys
            // are not strings.
            for (Map.Entry<?, ?> e : m.entrySet()) {
                Object child = toNode(e.getValue());
                if (child != null) out.put(String.valueOf(e.getKey()), child);
            }
            return out.isEmpty() ? null : out;
        }
        // Arrays are stored like lists here, while the client refuses to serialize arrays and asks
        // for Lists.
        if (v instanceof Collection || v.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (v instanceof Collection) items.addAll((Collection<?>) v);
            else for (int i = 0; i < Array.getLength(v); i++) items.add(Array.get(v, i));
            Map<String, Object> indexed = new LinkedHashMap<>();
            for (int i = 0; i < items.size(); i++) indexed.put(String.valueOf(i), items.get(i));
            return toNode(indexed);
        }
        return toNode(beanToMap(v));
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            for (Field f : bean.getClass().getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)) out.put(f.getName(), f.get(bean));
            }
            for (Method m : bean.getClass().getMethods()) {
                String prop = propertyOfGetter(m);
                if (prop != null) out.put(prop, m.invoke(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not read " + bean.getClass().getName() + ": " + e);
        }
        return out;
    }

    private static String propertyOfGetter(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length > 0
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) return null;
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3) return decapitalize(n.substring(3));
        boolean bool = m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class;
        if (bool && n.startsWith("is") && n.length() > 2) return decapitalize(n.substring(2));
        return null;
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    // ---- node -> app value ----

    /** Plain Java form: Map for objects (List when the keys are array indexes), leaves as they are. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> m = cast(node);
        int max = -1;
        boolean arrayLike = true;
        for (String k : m.keySet()) {
            Integer i = asInt(k);
            if (i == null || i < 0) {
                arrayLike = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (arrayLike && max < 2 * m.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<String, Object> e : m.entrySet()) list.set(asInt(e.getKey()), toPlain(e.getValue()));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), toPlain(e.getValue()));
        return out;
    }

    static Object toType(Object node, Type type) {
        if (node == null) return null;
        Class<?> raw = rawClass(type);
        if (raw == Object.class) return toPlain(node);
        if (raw == String.class) {
            if (node instanceof Map) throw failure(node, raw);
            // A number or boolean leaf comes back as its text, where the client throws on
            // converting a non-string value to String.
            return String.valueOf(node);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            // Any non-boolean leaf becomes false unless its text reads as true, ignoring case,
            // where the client throws instead.
            return node instanceof Boolean ? node : Boolean.valueOf(String.valueOf(node));
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            if (node instanceof Map) throw failure(node, raw);
            Number n;
            try {
                // String leaves are parsed as numbers here, while the client throws rather than
                // convert a string to a number.
                n = node instanceof Number ? (Number) node : Double.valueOf(String.valueOf(node));
            } catch (NumberFormatException e) {
                throw failure(node, raw);
            }
            if (raw == Long.class || raw == long.class) return n.longValue();
            // intValue truncates a long outside the 32-bit range, where the client throws.
            if (raw == Integer.class || raw == int.class) return n.intValue();
            if (raw == Double.class || raw == double.class) return n.doubleValue();
            if (raw == Float.class || raw == float.class) return n.floatValue();
            if (raw == Short.class || raw == short.class) return n.shortValue();
            if (raw == Byte.class || raw == byte.class) return n.byteValue();
            return n;
        }
        // An unknown name throws IllegalArgumentException here, not the client's
        // DatabaseException.
        if (raw.isEnum()) return Enum.valueOf(Nodes.<Class<Enum>>cast(raw), String.valueOf(node));
        if (Map.class.isAssignableFrom(raw)) {
            if (!(node instanceof Map)) throw failure(node, raw);
            Type valueType = typeArgument(type, 1);
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : Nodes.<Map<String, Object>>cast(node).entrySet()) {
                out.put(e.getKey(), toType(e.getValue(), valueType));
            }
            return out;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Type itemType = typeArgument(type, 0);
            List<Object> out = new ArrayList<>();
            Object plain = toPlain(node);
            Collection<?> items = plain instanceof List ? (List<?>) plain
                    : node instanceof Map ? Nodes.<Map<String, Object>>cast(node).values() : Collections.singletonList(node);
            for (Object item : items) out.add(toType(toNode(item), itemType));
            return out;
        }
        if (!(node instanceof Map)) throw failure(node, raw);
        return toBean(Nodes.<Map<String, Object>>cast(node), raw);
    }

    private static Object toBean(Map<String, Object> node, Class<?> raw) {
        try {
            Constructor<?> ctor = raw.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object bean = ctor.newInstance();
            for (Map.Entry<String, Object> e : node.entrySet()) {
                Method setter = findSetter(raw, e.getKey());
                if (setter != null) {
                    Object value = toType(e.getValue(), setter.getGenericParameterTypes()[0]);
                    if (value != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(bean, value);
                    continue;
                }
                // A key with neither a setter nor a field is dropped silently, while the client
                // logs a warning naming the missing property.
                Field field = findField(raw, e.getKey());
                if (field != null) {
                    Object value = toType(e.getValue(), field.getGenericType());
                    field.setAccessible(true);
                    if (value != null || !field.getType().isPrimitive()) field.set(bean, value);
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + raw.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize " + raw.getName() + ": " + e);
        }
    }

    private static Method findSetter(Class<?> raw, String key) {
        Method loose = null;
        for (Method m : raw.getMethods()) {
            String n = m.getName();
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 1
                    || !n.startsWith("set") || n.length() <= 3) continue;
            String prop = decapitalize(n.substring(3));
            if (prop.equals(key)) return m;
            if (prop.equalsIgnoreCase(key)) loose = m;
        }
        return loose;
    }

    private static Field findField(Class<?> raw, String key) {
        Field loose = null;
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || Modifier.isTransient(mod)) continue;
                if (f.getName().equals(key)) return f;
                if (loose == null && f.getName().equalsIgnoreCase(key)) loose = f;
            }
        }
        return loose;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > index) return args[index];
        }
        return Object.class;
    }

    private static DatabaseException failure(Object node, Class<?> raw) {
        return new DatabaseException("Can't convert object of type " + node.getClass().getName() + " to type " + raw.getName());
    }
}
