/*
 * One quiz row of data.db's zwmodel table: a video (path), its question (title), four options,
 * the number of the right option (content) and the quiz kind's name (typename).
 */
package tai.mengzhu.circle.entity;

public class zwmodel {
    public int type;
    public String title;
    public String optiona;
    public String optionb;
    public String optionc;
    public String optiond;
    public String path;
    public int content;
    public String typename;
}
