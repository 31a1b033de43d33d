/*
 * Holds the shared constants the app reads: a remote text file address, numeric codes for
 * permission and photo requests, the four step numbers of the photo workflow, and the sticker
 * image tables. The sticker tables are three parallel lists of resource ids indexed by category.
 * STICKER_CATEGORIES gives one icon per category, STICKERS gives the full images for each
 * category, and TN_STICKERS gives the matching thumbnails with a leading back entry. Because the
 * category order is identical across all three lists, one category index selects the icon, the
 * images and the thumbnails together.
 */
package com.allelix.splitphoto.utils;

import com.allelix.splitphoto.R;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance state; every member is a static final field read directly through the class
 * name.
 */
public class Constants {

    /**
     * Plain http address of a text file on a remote host. Nothing in this class reads it, so the
     * format of its contents is fixed by whatever code fetches it.
     */
    public static final String ONLAUNCH_FILE_URL = "http://apps.example/onlaunch/10156/onlaunch.txt";

    /**
     * Permission request codes. Their values differ so the code that receives a permission result
     * can tell which request it answers. Any new code should stay distinct from these, and from
     * the 1001 and 1002 request codes below if the same handler might see both; Android requires
     * request codes to be non-negative.
     */
    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 201;
    /**
     * Camera permission code, paired with PERMISSION_WRITE_EXTERNAL_STORAGE above.
     */
    public static final int PERMISSION_CAMERA = 202;

    /**
     * Activity request codes. The value passed when starting a request comes back with its result,
     * so 1001 marks the choose-photo request and 1002 the take-photo request.
     */
    public static final int REQUEST_CHOOSE_PHOTO = 1001;
    /**
     * Must stay different from REQUEST_CHOOSE_PHOTO, or matching on equal values would send both
     * results to the same branch.
     */
    public static final int REQUEST_TAKE_PHOTO = 1002;

    /**
     * Step numbers run consecutively from 0 to 3 in the order choose, crop, edit, post. With no
     * gaps, a step value can serve directly as a zero-based index into a four-entry list, and the
     * following step is the current value plus one.
     */
    public static final int STEP_CHOOSE_PHOTO = 0;
    /**
     * Second step, directly after choosing.
     */
    public static final int STEP_CROP_PHOTO = 1;
    /**
     * Third step, between cropping and posting.
     */
    public static final int STEP_EDIT_PHOTO = 2;
    /**
     * Last step; the highest valid step value.
     */
    public static final int STEP_POST_SEGMENTS = 3;

    /**
     * Eight category icon ids. Position i in this list belongs with STICKERS.get(i) and
     * TN_STICKERS.get(i), so valid category indices are 0 to 7, and get(8) throws
     * IndexOutOfBoundsException. Arrays.asList returns a fixed-size list: set may replace an
     * entry, but add or remove throw UnsupportedOperationException. A new category therefore needs
     * an entry added to all three lists at the same position.
     */
    public static final List<Integer> STICKER_CATEGORIES = Arrays.asList(
            R.mipmap.sticker_category1,
            R.mipmap.sticker_category2,
            R.mipmap.sticker_category3,
            R.mipmap.sticker_category4,
            R.mipmap.sticker_category5,
            R.mipmap.sticker_category6,
            R.mipmap.sticker_category7,
            R.mipmap.sticker_category8
    );

    /**
     * Full sticker images per category, as one Integer array of resource ids for each of the eight
     * categories. Array sizes differ by category (32, 26, 14, 10, 29, 19, 20 and 20, for 170
     * stickers in all), so an index must be bounded by the length of the chosen array rather than
     * a fixed count. Index j here holds the sticker that TN_STICKERS shows at j + 1. For example,
     * STICKERS.get(2)[4] is sticker_3_5 and its thumbnail is TN_STICKERS.get(2)[5]. The arrays are
     * shared by every reader, so writing into one changes it for all.
     */
    public static final List<Integer[]> STICKERS = Arrays.asList(
            new Integer[] {
                    R.mipmap.sticker_1_1,
                    R.mipmap.sticker_1_2,
                    R.mipmap.sticker_1_3,
                    R.mipmap.sticker_1_4,
                    R.mipmap.sticker_1_5,
                    R.mipmap.sticker_1_6,
                    R.mipmap.sticker_1_7,
                    R.mipmap.sticker_1_8,
                    R.mipmap.sticker_1_9,
                    R.mipmap.sticker_1_10,
                    R.mipmap.sticker_1_11,
                    R.mipmap.sticker_1_12,
                    R.mipmap.sticker_1_13,
                    R.mipmap.sticker_1_14,
                    R.mipmap.sticker_1_15,
                    R.mipmap.sticker_1_16,
                    R.mipmap.sticker_1_17,
                    R.mipmap.sticker_1_18,
                    R.mipmap.sticker_1_19,
                    R.mipmap.sticker_1_20,
                    R.mipmap.sticker_1_21,
                    R.mipmap.sticker_1_22,
                    R.mipmap.sticker_1_23,
                    R.mipmap.sticker_1_24,
                    R.mipmap.sticker_1_25,
                    R.mipmap.sticker_1_26,
                    R.mipmap.sticker_1_27,
                    R.mipmap.sticker_1_28,
                    R.mipmap.sticker_1_29,
                    R.mipmap.sticker_1_30,
                    R.mipmap.sticker_1_31,
                    R.mipmap.sticker_1_32
            },
            new Integer[] {
                    R.mipmap.sticker_2_1,
                    R.mipmap.sticker_2_2,
                    R.mipmap.sticker_2_3,
                    R.mipmap.sticker_2_4,
                    R.mipmap.sticker_2_5,
                    R.mipmap.sticker_2_6,
                    R.mipmap.sticker_2_7,
                    R.mipmap.sticker_2_8,
                    R.mipmap.sticker_2_9,
                    R.mipmap.sticker_2_10,
                    R.mipmap.sticker_2_11,
                    R.mipmap.sticker_2_12,
                    R.mipmap.sticker_2_13,
                    R.mipmap.sticker_2_14,
                    R.mipmap.sticker_2_15,
                    R.mipmap.sticker_2_16,
                    R.mipmap.sticker_2_17,
                    R.mipmap.sticker_2_18,
                    R.mipmap.sticker_2_19,
                    R.mipmap.sticker_2_20,
                    R.mipmap.sticker_2_21,
                    R.mipmap.sticker_2_22,
                    R.mipmap.sticker_2_23,
                    R.mipmap.sticker_2_24,
                    R.mipmap.sticker_2_25,
                    R.mipmap.sticker_2_26
            },
            new Integer[] {
                    R.mipmap.sticker_3_1,
                    R.mipmap.sticker_3_2,
                    R.mipmap.sticker_3_3,
                    R.mipmap.sticker_3_4,
                    R.mipmap.sticker_3_5,
                    R.mipmap.sticker_3_6,
                    R.mipmap.sticker_3_7,
                    R.mipmap.sticker_3_8,
                    R.mipmap.sticker_3_9,
                    R.mipmap.sticker_3_10,
                    R.mipmap.sticker_3_11,
                    R.mipmap.sticker_3_12,
                    R.mipmap.sticker_3_13,
                    R.mipmap.sticker_3_14
            },
            new Integer[] {
                    R.mipmap.sticker_4_1,
                    R.mipmap.sticker_4_2,
                    R.mipmap.sticker_4_3,
                    R.mipmap.sticker_4_4,
                    R.mipmap.sticker_4_5,
                    R.mipmap.sticker_4_6,
                    R.mipmap.sticker_4_7,
                    R.mipmap.sticker_4_8,
                    R.mipmap.sticker_4_9,
                    R.mipmap.sticker_4_10
            },
            new Integer[] {
                    R.mipmap.sticker_5_1,
                    R.mipmap.sticker_5_2,
                    R.mipmap.sticker_5_3,
                    R.mipmap.sticker_5_4,
                    R.mipmap.sticker_5_5,
                    R.mipmap.sticker_5_6,
                    R.mipmap.sticker_5_7,
                    R.mipmap.sticker_5_8,
                    R.mipmap.sticker_5_9,
                    R.mipmap.sticker_5_10,
                    R.mipmap.sticker_5_11,
                    R.mipmap.sticker_5_12,
                    R.mipmap.sticker_5_13,
                    R.mipmap.sticker_5_14,
                    R.mipmap.sticker_5_15,
                    R.mipmap.sticker_5_16,
                    R.mipmap.sticker_5_17,
                    R.mipmap.sticker_5_18,
                    R.mipmap.sticker_5_19,
                    R.mipmap.sticker_5_20,
                    R.mipmap.sticker_5_21,
                    R.mipmap.sticker_5_22,
                    R.mipmap.sticker_5_23,
                    R.mipmap.sticker_5_24,
                    R.mipmap.sticker_5_25,
                    R.mipmap.sticker_5_26,
                    R.mipmap.sticker_5_27,
                    R.mipmap.sticker_5_28,
                    R.mipmap.sticker_5_29
            },
            new Integer[] {
                    R.mipmap.sticker_6_1,
                    R.mipmap.sticker_6_2,
                    R.mipmap.sticker_6_3,
                    R.mipmap.sticker_6_4,
                    R.mipmap.sticker_6_5,
                    R.mipmap.sticker_6_6,
                    R.mipmap.sticker_6_7,
                    R.mipmap.sticker_6_8,
                    R.mipmap.sticker_6_9,
                    R.mipmap.sticker_6_10,
                    R.mipmap.sticker_6_11,
                    R.mipmap.sticker_6_12,
                    R.mipmap.sticker_6_13,
                    R.mipmap.sticker_6_14,
                    R.mipmap.sticker_6_15,
                    R.mipmap.sticker_6_16,
                    R.mipmap.sticker_6_17,
                    R.mipmap.sticker_6_18,
                    R.mipmap.sticker_6_19
            },
            new Integer[] {
                    R.mipmap.sticker_7_1,
                    R.mipmap.sticker_7_2,
                    R.mipmap.sticker_7_3,
                    R.mipmap.sticker_7_4,
                    R.mipmap.sticker_7_5,
                    R.mipmap.sticker_7_6,
                    R.mipmap.sticker_7_7,
                    R.mipmap.sticker_7_8,
                    R.mipmap.sticker_7_9,
                    R.mipmap.sticker_7_10,
                    R.mipmap.sticker_7_11,
                    R.mipmap.sticker_7_12,
                    R.mipmap.sticker_7_13,
                    R.mipmap.sticker_7_14,
                    R.mipmap.sticker_7_15,
                    R.mipmap.sticker_7_16,
                    R.mipmap.sticker_7_17,
                    R.mipmap.sticker_7_18,
                    R.mipmap.sticker_7_19,
                    R.mipmap.sticker_7_20
            },
            new Integer[] {
                    R.mipmap.sticker_8_1,
                    R.mipmap.sticker_8_2,
                    R.mipmap.sticker_8_3,
                    R.mipmap.sticker_8_4,
                    R.mipmap.sticker_8_5,
                    R.mipmap.sticker_8_6,
                    R.mipmap.sticker_8_7,
                    R.mipmap.sticker_8_8,
                    R.mipmap.sticker_8_9,
                    R.mipmap.sticker_8_10,
                    R.mipmap.sticker_8_11,
                    R.mipmap.sticker_8_12,
                    R.mipmap.sticker_8_13,
                    R.mipmap.sticker_8_14,
                    R.mipmap.sticker_8_15,
                    R.mipmap.sticker_8_16,
                    R.mipmap.sticker_8_17,
                    R.mipmap.sticker_8_18,
                    R.mipmap.sticker_8_19,
                    R.mipmap.sticker_8_20
            }
    );

    /**
     * Thumbnails in the same category order as STICKERS. Each array starts with the back image at
     * index 0, followed by the thumbnails, so every array is one longer than its STICKERS
     * counterpart: 33, 27, 15, 11, 30, 20, 21 and 21. A thumbnail position p of 1 or more maps to
     * the full sticker at p - 1, and position 0 has no sticker behind it. Tracing the first
     * category: TN_STICKERS.get(0)[32] is tn_sticker_1_32, and 32 - 1 = 31 gives
     * STICKERS.get(0)[31], sticker_1_32, its last entry. Adding a sticker means appending to both
     * arrays at matching positions.
     */
    public static final List<Integer[]> TN_STICKERS = Arrays.asList(
            new Integer[] {
                    R.mipmap.back,
                    R.mipmap.tn_sticker_1_1,
                    R.mipmap.tn_sticker_1_2,
                    R.mipmap.tn_sticker_1_3,
                    R.mipmap.tn_sticker_1_4,
                    R.mipmap.tn_sticker_1_5,
                    R.mipmap.tn_sticker_1_6,
                    R.mipmap.tn_sticker_1_7,
                    R.mipmap.tn_sticker_1_8,
                    R.mipmap.tn_sticker_1_9,
                    R.mipmap.tn_sticker_1_10,
                    R.mipmap.tn_sticker_1_11,
                    R.mipmap.tn_sticker_1_12,
                    R.mipmap.tn_sticker_1_13,
                    R.mipmap.tn_sticker_1_14,
                    R.mipmap.tn_sticker_1_15,
                    R.mipmap.tn_sticker_1_16,
                    R.mipmap.tn_sticker_1_17,
                    R.mipmap.tn_sticker_1_18,
                    R.mipmap.tn_sticker_1_19,
                    R.mipmap.tn_sticker_1_20,
                    R.mipmap.tn_sticker_1_21,
                    R.mipmap.tn_sticker_1_22,
                    R.mipmap.tn_sticker_1_23,
                    R.mipmap.tn_sticker_1_24,
                    R.mipmap.tn_sticker_1_25,
                    R.mipmap.tn_sticker_1_26,
                    R.mipmap.tn_sticker_1_27,
                    R.mipmap.tn_sticker_1_28,
                    R.mipmap.tn_sticker_1_29,
                    R.mipmap.tn_sticker_1_30,
                    R.mipmap.tn_sticker_1_31,
                    R.mipmap.tn_sticker_1_32
            },
            new Integer[] {
                    R.mipmap.back,
                    R.mipmap.tn_sticker_2_1,
                    R.mipmap.tn_sticker_2_2,
                    R.mipmap.tn_sticker_2_3,
                    R.mipmap.tn_sticker_2_4,
                    R.mipmap.tn_sticker_2_5,
                    R.mipmap.tn_sticker_2_6,
                    R.mipmap.tn_sticker_2_7,
                    R.mipmap.tn_sticker_2_8,
                    R.mipmap.tn_sticker_2_9,
                    R.mipmap.tn_sticker_2_10,
                    R.mipmap.tn_sticker_2_11,
                    R.mipmap.tn_sticker_2_12,
                    R.mipmap.tn_sticker_2_13,
                    R.mipmap.tn_sticker_2_14,
                    R.mipmap.tn_sticker_2_15,
                    R.mipmap.tn_sticker_2_16,
                    R.mipmap.tn_sticker_2_17,
                    R.mipmap.tn_sticker_2_18,
                    R.mipmap.tn_sticker_2_19,
                    R.mipmap.tn_sticker_2_20,
                    R.mipmap.tn_sticker_2_21,
                    R.mipmap.tn_sticker_2_22,
                    R.mipmap.tn_sticker_2_23,
                    R.mipmap.tn_sticker_2_24,
                    R.mipmap.tn_sticker_2_25,
                    R.mipmap.tn_sticker_2_26
            },
            new Integer[] {
                    R.mipmap.back,
                    R.mipmap.tn_sticker_3_1,
                    R.mipmap.tn_sticker_3_2,
                    R.mipmap.tn_sticker_3_3,
                    R.mipmap.tn_sticker_3_4,
                    R.mipmap.tn_sticker_3_5,
                    R.mipmap.tn_sticker_3_6,
                    R.mipmap.tn_sticker_3_7,
                    R.mipmap.tn_sticker_3_8,
                    R.mipmap.tn_sticker_3_9,
                    R.mipmap.tn_sticker_3_10,
                    R.mipmap.tn_sticker_3_11,
                    R.mipmap.tn_sticker_3_12,
                    R.mipmap.tn_sticker_3_13,
                    R.mipmap.tn_sticker_3_14
            },
            new Integer[] {
                    R.mipmap.back,
                    R.mipmap.tn_sticker_4_1,
                    R.mipmap.tn_sticker_4_2,
                    R.mipmap.tn_sticker_4_3,
                    R.mipmap.tn_sticker_4_4,
                    R.mipmap.tn_sticker_4_5,
                    R.mipmap.tn_sticker_4_6,
                    R.mipmap.tn_sticker_4_7,
                    R.mipmap.tn_sticker_4_8,
                    R.mipmap.tn_sticker_4_9,
                    R.mipmap.tn_sticker_4_10
            },
            new Integer[] {
                    R.mipmap.back,
                    R.mipmap.tn_sticker_5_1,
                    R.mipmap.tn_sticker_5_2,
                    R.mipmap.tn_sticker_5_3,
                    R.mipmap.tn_sticker_5_4,
                    R.mipmap.tn_sticker_5_5,
                    R.mipmap.tn_sticker_5_6,
                    R.mipmap.tn_sticker_5_7,
                    R.mipmap.tn_sticker_5_8,
                    R.mipmap.tn_sticker_5_9,
                    R.mipmap.tn_sticker_5_10,
                    R.mipmap.tn_sticker_5_11,
                    R.mipmap.tn_sticker_5_12,
                    R.mipmap.tn_sticker_5_13,
                    R.mipmap.tn_sticker_5_14,
                    R.mipmap.tn_sticker_5_15,
                    R.mipmap.tn_sticker_5_16,
                    R.mipmap.tn_sticker_5_17,
                    R.mipmap.tn_sticker_5_18,
                    R.mipmap.tn_sticker_5_19,
                    R.mipmap.tn_sticker_5_20,
                    R.mipmap.tn_sticker_5_21,
                    R.mipmap.tn_sticker_5_22,
                    R.mipmap.tn_sticker_5_23,
                    R.mipmap.tn_sticker_5_24,
                    R.mipmap.tn_sticker_5_25,
                    R.mipmap.tn_sticker_5_26,
                    R.mipmap.tn_sticker_5_27,
                    R.mipmap.tn_sticker_5_28,
                    R.mipmap.tn_sticker_5_29
            },
            new Integer[] {
                    R.mipmap.back,
                    R.mipmap.tn_sticker_6_1,
                    R.mipmap.tn_sticker_6_2,
                    R.mipmap.tn_sticker_6_3,
                    R.mipmap.tn_sticker_6_4,
                    R.mipmap.tn_sticker_6_5,
                    R.mipmap.tn_sticker_6_6,
                    R.mipmap.tn_sticker_6_7,
                    R.mipmap.tn_sticker_6_8,
                    R.mipmap.tn_sticker_6_9,
                    R.mipmap.tn_sticker_6_10,
                    R.mipmap.tn_sticker_6_11,
                    R.mipmap.tn_sticker_6_12,
                    R.mipmap.tn_sticker_6_13,
                    R.mipmap.tn_sticker_6_14,
                    R.mipmap.tn_sticker_6_15,
                    R.mipmap.tn_sticker_6_16,
                    R.mipmap.tn_sticker_6_17,
                    R.mipmap.tn_sticker_6_18,
                    R.mipmap.tn_sticker_6_19
            },
            new Integer[] {
                    R.mipmap.back,
                    R.mipmap.tn_sticker_7_1,
                    R.mipmap.tn_sticker_7_2,
                    R.mipmap.tn_sticker_7_3,
                    R.mipmap.tn_sticker_7_4,
                    R.mipmap.tn_sticker_7_5,
                    R.mipmap.tn_sticker_7_6,
                    R.mipmap.tn_sticker_7_7,
                    R.mipmap.tn_sticker_7_8,
                    R.mipmap.tn_sticker_7_9,
                    R.mipmap.tn_sticker_7_10,
                    R.mipmap.tn_sticker_7_11,
                    R.mipmap.tn_sticker_7_12,
                    R.mipmap.tn_sticker_7_13,
                    R.mipmap.tn_sticker_7_14,
                    R.mipmap.tn_sticker_7_15,
                    R.mipmap.tn_sticker_7_16,
                    R.mipmap.tn_sticker_7_17,
                    R.mipmap.tn_sticker_7_18,
                    R.mipmap.tn_sticker_7_19,
                    R.mipmap.tn_sticker_7_20
            },
            new Integer[] {
                    R.mipmap.back,
                    R.mipmap.tn_sticker_8_1,
                    R.mipmap.tn_sticker_8_2,
                    R.mipmap.tn_sticker_8_3,
                    R.mipmap.tn_sticker_8_4,
                    R.mipmap.tn_sticker_8_5,
                    R.mipmap.tn_sticker_8_6,
                    R.mipmap.tn_sticker_8_7,
                    R.mipmap.tn_sticker_8_8,
                    R.mipmap.tn_sticker_8_9,
                    R.mipmap.tn_sticker_8_10,
                    R.mipmap.tn_sticker_8_11,
                    R.mipmap.tn_sticker_8_12,
                    R.mipmap.tn_sticker_8_13,
                    R.mipmap.tn_sticker_8_14,
                    R.mipmap.tn_sticker_8_15,
                    R.mipmap.tn_sticker_8_16,
                    R.mipmap.tn_sticker_8_17,
                    R.mipmap.tn_sticker_8_18,
                    R.mipmap.tn_sticker_8_19,
                    R.mipmap.tn_sticker_8_20
            }
    );

}
