/*
 * Holds five location strings, each starting at a fixed default and replaceable through its
 * setter. No parsing or checking happens, so any string, null included, is accepted, and the
 * coordinates stay plain text.
 */
package tai.mengzhu.circle.entity;

public final class WatermarkLocationModel {
    private String province = "北京";
    private String city = "海淀区";
    private String district = "海信大厦";
    /**
     * The coordinates are stored as degree text, for example "116°27", so code that needs numbers
     * must parse them first.
     */
    private String longitude = "116°27";
    private String latitude = "43°58";

    public final String getCity() {
        return this.city;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setProvince(String province) {
        this.province = province;
    }
}
