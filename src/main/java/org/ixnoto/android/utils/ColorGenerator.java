/*
 * Picks colour resource ids from a fixed list, either at random or by a stable mapping from a
 * key's hash code. Two shared instances are built once in the static initialiser: a four-entry
 * palette and a 52-entry palette. Any other palette comes from create. Each instance keeps its own
 * list and its own random source, seeded from the clock when the instance is built.
 */
package org.ixnoto.android.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.ixnoto.android.R;

public class ColorGenerator {

    /**
     * Both shared instances are assigned by the static block below when the class loads; the
     * fields are not final.
     */
    public static ColorGenerator DEFAULT;
    public static ColorGenerator MATERIAL;

    static {
        // Arrays.asList gives a fixed-size list backed by its array, so this palette cannot grow
        // or shrink.
        DEFAULT = create(Arrays.asList(
                R.color.amber_900,
                R.color.blue_a_100,
                R.color.red_400,
                R.color.green_800));


        // With fifty-two entries, getColor spreads keys over 52 slots, so two keys share a colour
        // only when their hash codes give the same remainder.
        MATERIAL = create(Arrays.asList(
                R.color.chat_member_1,
                R.color.chat_member_2,
                R.color.chat_member_3,
                R.color.chat_member_4,
                R.color.chat_member_5,
                R.color.chat_member_6,
                R.color.chat_member_7,
                R.color.chat_member_8,
                R.color.chat_member_9,
                R.color.chat_member_10,
                R.color.chat_member_11,
                R.color.chat_member_12,
                R.color.chat_member_13,
                R.color.chat_member_14,
                R.color.chat_member_15,
                R.color.chat_member_16,
                R.color.chat_member_17,
                R.color.chat_member_18,
                R.color.chat_member_19,
                R.color.chat_member_20,
                R.color.chat_member_21,
                R.color.chat_member_22,
                R.color.chat_member_23,
                R.color.chat_member_24,
                R.color.chat_member_25,
                R.color.chat_member_26,
                R.color.chat_member_27,
                R.color.chat_member_28,
                R.color.chat_member_29,
                R.color.chat_member_30,
                R.color.chat_member_31,
                R.color.chat_member_32,
                R.color.chat_member_33,
                R.color.chat_member_34,
                R.color.chat_member_35,
                R.color.chat_member_36,
                R.color.chat_member_37,
                R.color.chat_member_38,
                R.color.chat_member_39,
                R.color.chat_member_40,
                R.color.chat_member_41,
                R.color.chat_member_42,
                R.color.chat_member_43,
                R.color.chat_member_44,
                R.color.chat_member_45,
                R.color.chat_member_46,
                R.color.chat_member_47,
                R.color.chat_member_48,
                R.color.chat_member_49,
                R.color.chat_member_50,
                R.color.chat_member_51,
                R.color.chat_member_52));
    }

    /**
     * Holds colour resource ids, not resolved colour values. The list is stored exactly as passed
     * in. An empty list makes getRandomColor throw in nextInt and makes getColor throw on the
     * modulo by zero.
     */
    private final List<Integer> mColors;
    private final Random mRandom;

    private ColorGenerator(List<Integer> colors) {
        mColors = colors;
        // Seeding from the clock means two generators built in the same millisecond produce the
        // same sequence of picks.
        mRandom = new Random(System.currentTimeMillis());
    }

    /**
     * This is the only way to get an instance, because the constructor is private.
     */
    public static ColorGenerator create(List<Integer> colorList) {
        return new ColorGenerator(colorList);
    }

    /**
     * nextInt(size) returns 0 to size-1 with equal chance, so with the four-entry palette the
     * index is 0, 1, 2 or 3.
     */
    public int getRandomColor() {
        return mColors.get(mRandom.nextInt(mColors.size()));
    }

    /**
     * Same key, same colour, as long as key.hashCode() does not change. Example: four colours and
     * hashCode -7 give -7 % 4 = -3, abs 3, so the fourth colour. A null key throws.
     */
    public int getColor(Object key) {
        return mColors.get(Math.abs(key.hashCode() % mColors.size()));
    }

}
