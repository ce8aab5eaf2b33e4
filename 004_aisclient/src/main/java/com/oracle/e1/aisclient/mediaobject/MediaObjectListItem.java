/*
 * Describes one entry in a media object list. Each entry has a type code, sequence, file, link,
 * queue, download URL, thumbnail location and optional data, plus the last update as a date, hour,
 * minute and second and the updating user. A set of boolean type flags completes it. Because it
 * extends MediaObject, each entry also carries the structure, key, form and version fields.
 * MediaObjectListResponse reads getMoType and getFile from each item to count text and image
 * entries.
 */
package com.oracle.e1.aisclient.mediaobject;

public class MediaObjectListItem extends MediaObject {
    private String downloadUrl;
    /**
     * The text after the last dot decides whether the list response counts the item as an image.
     * For example "photo.JPG" counts, while ".png" does not because its dot sits at index 0.
     */
    private String file;
    private String itemName;
    private String link;
    /**
     * MediaObjectListResponse counts type 0 as text; any other value goes on to the file-extension
     * test for images.
     */
    private int moType;
    private String queue;
    /**
     * Defaults to 0 when unset, like every int field here.
     */
    private int sequence;
    /**
     * The update time is split over this date string and three int fields. Unset ints read as 0,
     * which looks the same as midnight.
     */
    private String updateDate;
    private int updateHourOfDay;
    private int updateMinuteOfHour;
    private int updateSecondOfMinute;
    private String updateUserID;
    /**
     * Kept beside the update fields; nothing here ties it to whether they were set.
     */
    private boolean hasValidTimestamp;
    /**
     * These type flags are independent booleans, and nothing in this class keeps them consistent
     * with each other or with moType.
     */
    private boolean isDefaultImage;
    private boolean isImage;
    private boolean isMisc;
    private boolean isOLE;
    private boolean isShortCut;
    private boolean isText;
    private boolean isUpdated;
    private boolean isURL;
    /**
     * Stays null unless set.
     */
    private String data;
    private String thumbFileLocation;

    /**
     * Leaves strings null, ints 0 and flags false, using MediaObject's constructor without a
     * LoginEnvironment.
     */
    public MediaObjectListItem() {
        super();
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setMoType(int moType) {
        this.moType = moType;
    }

    public int getMoType() {
        return moType;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getQueue() {
        return queue;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateHourOfDay(int updateHourOfDay) {
        this.updateHourOfDay = updateHourOfDay;
    }

    public int getUpdateHourOfDay() {
        return updateHourOfDay;
    }

    public void setUpdateMinuteOfHour(int updateMinuteOfHour) {
        this.updateMinuteOfHour = updateMinuteOfHour;
    }

    public int getUpdateMinuteOfHour() {
        return updateMinuteOfHour;
    }

    public void setUpdateSecondOfMinute(int updateSecondOfMinute) {
        this.updateSecondOfMinute = updateSecondOfMinute;
    }

    public int getUpdateSecondOfMinute() {
        return updateSecondOfMinute;
    }

    public void setUpdateUserID(String updateUserID) {
        this.updateUserID = updateUserID;
    }

    public String getUpdateUserID() {
        return updateUserID;
    }

    public void setHasValidTimestamp(boolean hasValidTimestamp) {
        this.hasValidTimestamp = hasValidTimestamp;
    }

    public boolean isHasValidTimestamp() {
        return hasValidTimestamp;
    }

    public void setIsDefaultImage(boolean isDefaultImage) {
        this.isDefaultImage = isDefaultImage;
    }

    /**
     * Boolean getters carry a doubled "is" prefix, so under JavaBeans naming isIsDefaultImage maps
     * to a property called "isDefaultImage".
     */
    public boolean isIsDefaultImage() {
        return isDefaultImage;
    }

    public void setIsImage(boolean isImage) {
        this.isImage = isImage;
    }

    public boolean isIsImage() {
        return isImage;
    }

    public void setIsMisc(boolean isMisc) {
        this.isMisc = isMisc;
    }

    public boolean isIsMisc() {
        return isMisc;
    }

    public void setIsOLE(boolean isOLE) {
        this.isOLE = isOLE;
    }

    public boolean isIsOLE() {
        return isOLE;
    }

    public void setIsShortCut(boolean isShortCut) {
        this.isShortCut = isShortCut;
    }

    public boolean isIsShortCut() {
        return isShortCut;
    }

    public void setIsText(boolean isText) {
        this.isText = isText;
    }

    public boolean isIsText() {
        return isText;
    }

    public void setIsUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public boolean isIsUpdated() {
        return isUpdated;
    }

    public void setIsURL(boolean isURL) {
        this.isURL = isURL;
    }

    public boolean isIsURL() {
        return isURL;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setThumbFileLocation(String thumbFileLocation) {
        this.thumbFileLocation = thumbFileLocation;
    }

    public String getThumbFileLocation() {
        return thumbFileLocation;
    }
}
