/*
 * Simple bean of five String fields (uid, id, avatar, user, ip), each with a plain getter and
 * setter and no validation or derived values.
 */
package com.briravio.hanshan.module.entity;

public class Parent {

    /**
     * uid and id are separate fields; nothing here ties one to the other or requires either to be
     * set.
     */
    private String uid;

    private String id;

    private String avatar;

    private String user;

    private String ip;

    public void setUid(String uid){
        this.uid = uid;
    }
    public String getUid(){
        return this.uid;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setAvatar(String avatar){
        this.avatar = avatar;
    }
    public String getAvatar(){
        return this.avatar;
    }
    public void setUser(String user){
        this.user = user;
    }
    public String getUser(){
        return this.user;
    }
    public void setIp(String ip){
        this.ip = ip;
    }
    public String getIp(){
        return this.ip;
    }

}
