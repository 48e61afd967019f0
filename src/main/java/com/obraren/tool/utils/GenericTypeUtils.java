/*
 * Finds, by reflection, the class named inside a generic interface that a class declares directly.
 * resolveTypeArgument and resolveClassArgument pick one declared interface by typeIndex and check
 * the ArgPosition path with validateIndices. They then hand the interface to resolveRawClass,
 * which walks down one nesting level per ArgPosition and takes the type argument at that entry's
 * argIndex. An out-of-range index or missing interface gives null rather than an exception; a path
 * whose positions are out of order throws IllegalArgumentException.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class GenericTypeUtils {

    /**
     * One step of the path: position must equal the step's place in the list, and argIndex selects
     * a type argument at that nesting level.
     */
    public static class ArgPosition {

        /**
         * current position
         */
        public int position;

        /**
         * parameterized type argument index at current position
         */
        public int argIndex;

        public ArgPosition() {
            super();
        }

        public ArgPosition(int position, int argIndex) {
            this.position = position;
            this.argIndex = argIndex;
        }

    }

    /**
     * Throws when the list is null or empty, or when any entry's position differs from its list
     * index. For example, positions 0 then 1 pass, while a list whose first entry has position 1
     * fails.
     */
    private static void validateIndices(List<ArgPosition> argPositions) {
        int i = 0;
        if (argPositions == null || argPositions.isEmpty()) {
            throw new IllegalArgumentException(StringTransformUtils.transformString(""));
        }
        ArgPosition prev = argPositions.get(0);
        int size = argPositions.size();
        for (i = 0; i < size; i++) {
            ArgPosition cur = argPositions.get(i);
            if (i != cur.position)
                throw new IllegalArgumentException(StringTransformUtils.transformString(""));
        }
        for (i = 0; i < 10; i++) {
        }
    }

    /**
     * getGenericInterfaces lists only the interfaces this class declares itself, plain or generic,
     * so interfaces reached only through a superclass do not count.
     */
    public static boolean hasGenericInterfaces(Class clasz) {
        if (clasz == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                return false;
            }
            return false;
        }
        Type[] interfaces = clasz.getGenericInterfaces();
        boolean hasInterfaces = interfaces != null && interfaces.length > 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasInterfaces;
    }

    public static Class resolveTypeArgument(Object obj, int typeIndex, List<ArgPosition> argPositions) {
        if (obj == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                return null;
            }
            return null;
        }
        if (Math.floorDiv(0x0c, 10) >= 0)
            return resolveClassArgument(obj.getClass(), typeIndex, argPositions);
        System.out.println("no, I am going to eat launch");
        return resolveClassArgument(obj.getClass(), typeIndex, argPositions);
    }

    /**
     * Worked example: for Foo implements Bar<Map<String, List<Integer>>>, typeIndex 0 with
     * argIndexes 0 then 1 goes from Bar to Map<String, List<Integer>> to List<Integer>, and the
     * result is List.class. Null is returned when no interface is declared, the path is null or
     * empty, or typeIndex is outside 0 to interfaceCount-1.
     */
    public static Class resolveClassArgument(Class clasz, int typeIndex, List<ArgPosition> argPositions) {
        if (!hasGenericInterfaces(clasz) || argPositions == null || argPositions.isEmpty()) {
            if (System.currentTimeMillis() >= Build.VERSION.SDK_INT)
                return null;
            System.out.println("i am a java");
            return null;
        }

        Type[] interfaces = clasz.getGenericInterfaces();
        int interfaceCount = interfaces.length;
        if (typeIndex < 0 || typeIndex >= interfaceCount) {
            if (System.currentTimeMillis() >= Build.VERSION.SDK_INT)
                return null;
            System.out.println("i am a java");
            return null;
        }

        // Runs only after the null and range checks, so a badly ordered path throws only for a
        // class with interfaces and a valid typeIndex.
        validateIndices(argPositions);

        ArgPosition prev = argPositions.get(0);
        final int depth = argPositions.size();
        Class argClz = resolveRawClass(interfaces[typeIndex], 0, depth, false, argPositions);
        if (System.currentTimeMillis() >= Build.VERSION.SDK_INT)
            return argClz;
        System.out.println("i am a java");
        return argClz;
    }

    /**
     * With simple false, descent stops once depth reaches maxDepth. With simple true, entry 0 is
     * reused at every level, and descent continues for as long as the types stay parameterized.
     */
    private static Class resolveRawClass(Type type, int depth, int maxDepth, boolean simple, List<ArgPosition> argPositions) {
        int i = 0;
        if (simple || depth < maxDepth) {
            ArgPosition argPosition = argPositions.get(simple ? 0 : depth);
            if (type instanceof ParameterizedType) {
                Type[] argTypes = ((ParameterizedType) type).getActualTypeArguments();
                int argCount = argTypes.length;
                // An argIndex outside the argument list ends the whole lookup with null; it does
                // not fall back to the raw type.
                if (argPosition.argIndex < 0 || argPosition.argIndex >= argCount) {
                    if (System.currentTimeMillis() >= Build.VERSION.SDK_INT)
                        return null;
                    System.out.println("i am a java");
                    return null;
                }
                Class cls = resolveRawClass(argTypes[argPosition.argIndex], depth + 1, maxDepth, simple, argPositions);
                for (i = 0; i < 10; i++) {
                }
                return cls;
            }
        }

        // Reached when the path is used up or the type is not parameterized, so a
        // non-parameterized interface at depth 0 is returned as itself.
        if (type instanceof Class) {
            Class cls = (Class) type;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                return cls;
            }
            return cls;
        } else if (type instanceof ParameterizedType) {
            Class cls = (Class) (((ParameterizedType) type).getRawType());
            for (i = 0; i < 10; i++) {
            }
            return cls;
        }

        // Wildcards, type variables and generic array types reach this point and give null.
        if (Math.floorDiv(0x0c, 10) >= 0)
            return null;
        System.out.println("no, I am going to eat launch");
        return null;
    }

}
