/*
 * Holds one list entry made of a rank label, an image link, a title and a relative text-file path,
 * and builds two fixed in-memory lists of such entries. Each static builder makes a new ArrayList,
 * so a caller can change its result without touching later results. Nothing is read from disk or
 * network here, and the fields are public and mutable. Implementing Serializable lets the standard
 * Java object streams write and read instances.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleModel implements Serializable {

    /**
     * pm holds a rank label such as "No.4", but every entry built by getNewList sets it to an empty
     * string.
     */
    public String pm;
    public String img;
    public String title;
    /**
     * url holds a relative path ending in a numbered .txt name, not a web address; img holds the
     * full image link.
     */
    public String url;

    /**
     * Leaves all four fields null, so callers must set them before use.
     */
    public ArticleModel() {
    }

    public ArticleModel(String pm, String img, String title, String url) {
        this.pm = pm;
        this.img = img;
        this.title = title;
        this.url = url;
    }

    /**
     * Returns seven entries labelled No.4 through No.10, and each label's number matches its file
     * name; for example, No.7 pairs with 7.txt. Files 1 to 3 come from getNewList, so the two lists
     * together cover files 1 to 10.
     */
    public static List<ArticleModel>getRankList(){
        List<ArticleModel>list=new ArrayList<>();

        list.add(new ArticleModel("No.4",
                "https://img1.baidu.com/it/u=1310746074,948791806&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=750",
                "飞驰人生2","电影/4.txt"));
        list.add(new ArticleModel("No.5",
                "https://img0.baidu.com/it/u=218637426,3257947636&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=700",
                "第二十条","电影/5.txt"));
        list.add(new ArticleModel("No.6",
                "https://img1.baidu.com/it/u=1210375927,1264975697&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=709",
                "临时劫案","电影/6.txt"));
        list.add(new ArticleModel("No.7",
                "https://img2.baidu.com/it/u=43300636,1499199294&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=702",
                "动物园里有什么","电影/7.txt"));
        list.add(new ArticleModel("No.8",
                "https://img2.baidu.com/it/u=2387836556,949869785&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=737",
                "来都来了","电影/8.txt"));
        list.add(new ArticleModel("No.9",
                "https://img0.baidu.com/it/u=121611314,3999187433&fm=253&fmt=auto&app=120&f=JPEG?w=471&h=266",
                "志愿军：雄兵出击2","电影/9.txt"));
        list.add(new ArticleModel("No.10",
                "https://img1.baidu.com/it/u=760368921,3751515685&fm=253&fmt=auto&app=120&f=JPEG?w=655&h=426",
                "陌路狂刀","电影/10.txt"));
        return list;
    }
    /**
     * Returns three entries for files 1.txt to 3.txt, each with an empty rank label.
     */
    public static List<ArticleModel>getNewList(){
        List<ArticleModel>list=new ArrayList<>();

        list.add(new ArticleModel("",
                "https://img2.baidu.com/it/u=1416977587,3657581868&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=639",
                "热辣滚烫","电影/1.txt"));
        list.add(new ArticleModel("",
                "https://img2.baidu.com/it/u=921309970,710918983&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=750",
                "红毯先生","电影/2.txt"));
        list.add(new ArticleModel("",
                "https://img0.baidu.com/it/u=3119923173,47685277&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=700",
                "熊出没·逆转时空","电影/3.txt"));
        return list;
    }
}
