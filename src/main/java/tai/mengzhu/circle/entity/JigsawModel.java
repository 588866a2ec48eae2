/*
 * Pairs three int values, fixed at construction, with a StringBuilder whose contents and reference
 * can change later.
 */
package tai.mengzhu.circle.entity;

public final class JigsawModel {
  private final int icon;

  private final int iconSel;

  private final int model;

  /**
   * Starts empty; getFilter hands out this same builder, so appends made by a caller change this
   * object, and setFilter can replace it with any builder, null included.
   */
  private StringBuilder filter;

  public JigsawModel(int icon, int iconSel, int model) {
    this.icon = icon;
    this.iconSel = iconSel;
    this.model = model;
    this.filter = new StringBuilder();
  }

  public final StringBuilder getFilter() {
    return this.filter;
  }

  public final int getIcon() {
    return this.icon;
  }

  public final int getIconSel() {
    return this.iconSel;
  }

  public final int getModel() {
    return this.model;
  }

  public final void setFilter(StringBuilder filter) {
    this.filter = filter;
  }
}
