/*
 * A mutable holder for an ID, a name and three Boolean flags. All fields are public and start at
 * 0, empty text or false, so a fresh object has no null fields.
 */
package com.briberel.player.quiz.trinity.model;

public class NameData {

    public Integer ID = 0;
    public String Name = "";
    public Boolean IsPlace = false;
    public Boolean IsRemove = false;
    /**
     * The getter and setter for this flag keep the field's own name. The other flags' accessors
     * drop the Is prefix instead.
     */
    public Boolean MyLetter = false;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getPlace() {
        return IsPlace;
    }

    public void setPlace(Boolean place) {
        IsPlace = place;
    }

    public Boolean getRemove() {
        return IsRemove;
    }

    public void setRemove(Boolean remove) {
        IsRemove = remove;
    }

    public Boolean getMyLetter() {
        return MyLetter;
    }

    public void setMyLetter(Boolean myLetter) {
        MyLetter = myLetter;
    }
}
