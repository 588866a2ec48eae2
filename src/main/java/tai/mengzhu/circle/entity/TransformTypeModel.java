/*
 * Pairs a type string, fixed at construction, with a cmd string that stays null until setCmd is
 * called, so getCmd returns null before then.
 */
package tai.mengzhu.circle.entity;

public final class TransformTypeModel {

    private final String type;


    private String cmd;

    public TransformTypeModel(String type) {
        super();
        this.type = type;
    }

    public final String getCmd() {
        return this.cmd;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
