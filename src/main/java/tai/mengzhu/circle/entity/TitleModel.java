/*
 * Builds two fixed lists of labels, each paired with two mipmap resource ids taken from the
 * generated R class. Each call returns a new list of five entries, in the order they are added
 * here.
 */
package tai.mengzhu.circle.entity;

import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.ArrayList;
import java.util.List;

public class TitleModel {
    public String title;
    public int img_nor;
    public int img_ser;

    /**
     * Stores the label and the two resource ids as given; nothing is loaded or checked here.
     */
    public TitleModel(String title, int img_nor, int img_ser) {
        this.title = title;
        this.img_nor = img_nor;
        this.img_ser = img_ser;
    }

    /**
     * All five entries share the same pair of icons, so only the label strings tell them apart.
     */
    public static List<TitleModel>getMovieTitles(){
        List<TitleModel>list=new ArrayList<>();
        list.add(new TitleModel("战争片",R.mipmap.home_itme_nor, R.mipmap.home_item_sel));
        list.add(new TitleModel("喜剧片",R.mipmap.home_itme_nor, R.mipmap.home_item_sel));
        list.add(new TitleModel("恐怖片",R.mipmap.home_itme_nor, R.mipmap.home_item_sel));
        list.add(new TitleModel("科幻片",R.mipmap.home_itme_nor, R.mipmap.home_item_sel));
        list.add(new TitleModel("爱情片",R.mipmap.home_itme_nor, R.mipmap.home_item_sel));
        return list;
    }
    /**
     * Same shape as getMovieTitles, but every entry uses the tab3_item3 resource pair.
     */
    public static List<TitleModel>getWallpaperTitles(){
        List<TitleModel>list=new ArrayList<>();
        list.add(new TitleModel("美女壁纸",R.mipmap.tab3_item3_nor, R.mipmap.tab3_item3_sel));
        list.add(new TitleModel("明星壁纸",R.mipmap.tab3_item3_nor, R.mipmap.tab3_item3_sel));
        list.add(new TitleModel("动漫壁纸",R.mipmap.tab3_item3_nor, R.mipmap.tab3_item3_sel));
        list.add(new TitleModel("游戏壁纸",R.mipmap.tab3_item3_nor, R.mipmap.tab3_item3_sel));
        list.add(new TitleModel("风景壁纸",R.mipmap.tab3_item3_nor, R.mipmap.tab3_item3_sel));
        return list;
    }
}
