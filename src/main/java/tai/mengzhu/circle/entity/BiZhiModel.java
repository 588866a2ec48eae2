/*
 * Supplies two fixed lists of image link strings and keeps no fields or state. Each call builds
 * and returns a new ArrayList, so changing one result never changes another or a later call.
 * Callers get the links in the order they are added here, with no shuffling, filtering or removal
 * of duplicates. The links are added as written and are not checked or fetched.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

public class BiZhiModel {

    /**
     * Returns eight links, indexes 0 to 7; by their w and h query values most are tall, such as
     * 500 by 1083, but the one at index 5 is wide, at 1422 by 800.
     */
    public static List<String> getImgs1(){
        List<String>list=new ArrayList<>();
        list.add("https://img2.baidu.com/it/u=1664884221,1542282262&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
        list.add("https://img1.baidu.com/it/u=3859223581,3927933523&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
        list.add("https://img1.baidu.com/it/u=2808290121,2847133278&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
        list.add("https://img1.baidu.com/it/u=1958001075,2078932683&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
        list.add("https://img0.baidu.com/it/u=2091924664,12825017&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
        list.add("https://img2.baidu.com/it/u=1655230337,793766486&fm=253&fmt=auto&app=138&f=JPEG?w=1422&h=800");
        list.add("https://img2.baidu.com/it/u=875012369,1497704617&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
        list.add("https://img2.baidu.com/it/u=1373570517,1541148918&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
        return list;
    }


    /**
     * Returns six links, so indexes 6 and 7, which are valid for getImgs1, are out of range here;
     * code that shares one index across both lists must check size first.
     */
    public static List<String> getImgs2(){
        List<String>list=new ArrayList<>();
        list.add("https://img1.baidu.com/it/u=1308635048,2511144831&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
        list.add("https://img1.baidu.com/it/u=585279224,484245985&fm=253&fmt=auto&app=138&f=JPEG?w=380&h=675");
        list.add("https://img1.baidu.com/it/u=566795869,2736976399&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
        list.add("https://img1.baidu.com/it/u=1408666128,2116231920&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=741");
        list.add("https://img2.baidu.com/it/u=2325900504,2834155951&fm=253&fmt=auto&app=120&f=JPEG?w=1422&h=800");
        list.add("https://img2.baidu.com/it/u=3537763635,2085873958&fm=253&fmt=auto&app=138&f=JPEG?w=892&h=500");
        return list;
    }
}
