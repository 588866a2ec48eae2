/*
 * Keeps two lazily filled lists: ten preset colours and twenty mipmap image ids. Each getter fills
 * its list on the first call, while the list is empty, and then returns that same static list
 * every time, so a caller that changes the list changes what later callers see.
 */
package tai.mengzhu.circle.d;

import android.graphics.Color;

import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.ArrayList;

public class ThemeResources {

    private static final ArrayList<Integer> imageResIds;
    private static final ArrayList<Integer> colors;

    static {
        imageResIds = new ArrayList<>();
        colors = new ArrayList<>();
    }

    public static ArrayList<Integer> getColors() {
        // The check is for emptiness, not a flag, so if a caller clears the list the next call
        // fills it again; the order runs black, red, orange, yellow, green, cyan, blue, azure,
        // purple, magenta.
        if (colors.isEmpty()) {
            colors.add(Color.parseColor("#000000")); // 黑色
            colors.add(Color.parseColor("#E02020")); // 红色
            colors.add(Color.parseColor("#FA6400")); // 橙色
            colors.add(Color.parseColor("#F7B500")); // 黄色
            colors.add(Color.parseColor("#6DD400")); // 绿色
            colors.add(Color.parseColor("#44D7B6")); // 青色
            colors.add(Color.parseColor("#32C5FF")); // 蓝色
            colors.add(Color.parseColor("#0091FF")); // 青蓝色
            colors.add(Color.parseColor("#6236FF")); // 紫色
            colors.add(Color.parseColor("#B620E0")); // 品红色
        }
        return colors;
    }

    public static ArrayList<Integer> getImageResIds() {
        if (imageResIds.isEmpty()) {
            // Index i holds da(i+1), so index 0 is da01 and index 19 is da20.
            imageResIds.add(R.mipmap.da01);
            imageResIds.add(R.mipmap.da02);
            imageResIds.add(R.mipmap.da03);
            imageResIds.add(R.mipmap.da04);
            imageResIds.add(R.mipmap.da05);
            imageResIds.add(R.mipmap.da06);
            imageResIds.add(R.mipmap.da07);
            imageResIds.add(R.mipmap.da08);
            imageResIds.add(R.mipmap.da09);
            imageResIds.add(R.mipmap.da10);
            imageResIds.add(R.mipmap.da11);
            imageResIds.add(R.mipmap.da12);
            imageResIds.add(R.mipmap.da13);
            imageResIds.add(R.mipmap.da14);
            imageResIds.add(R.mipmap.da15);
            imageResIds.add(R.mipmap.da16);
            imageResIds.add(R.mipmap.da17);
            imageResIds.add(R.mipmap.da18);
            imageResIds.add(R.mipmap.da19);
            imageResIds.add(R.mipmap.da20);
        }
        return imageResIds;
    }
}
