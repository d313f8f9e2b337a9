/*
 * Stores a consumer record: a Long id and timestamp plus two nullable Boolean switches,
 * allowCreate and includeTips, set through a constructor or setters.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class Consumer {

    private Long id;
    private Long timeStamp;
    /**
     * Both switches are boxed, so each may be null as well as true or false; unboxing a null one
     * in a condition throws NullPointerException.
     */
    private Boolean allowCreate;
    private Boolean includeTips;

    public Consumer() {
    }

    public Consumer(Long id) {
        this.id = id;
    }

    /**
     * Argument order is id, timeStamp, allowCreate, includeTips; the two Longs, and likewise the
     * two Booleans, can be swapped without a compile error.
     */
    public Consumer(Long id, Long timeStamp, Boolean allowCreate, Boolean includeTips) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.allowCreate = allowCreate;
        this.includeTips = includeTips;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Boolean getAllowCreate() {
        return allowCreate;
    }

    public void setAllowCreate(Boolean allowCreate) {
        this.allowCreate = allowCreate;
    }

    public Boolean getIncludeTips() {
        return includeTips;
    }

    public void setIncludeTips(Boolean includeTips) {
        this.includeTips = includeTips;
    }

}
