/*
 * A holder for one Level row as built by DbHelper's level queries. It carries the ID, the name,
 * the image path, and the complete and active flags. The table stores the flags as integers, and
 * they become Booleans while the row is read.
 */
package com.briberel.player.quiz.trinity.model;

public class LevelData {

    public Integer ID = 0;
    public String Name = "";
    /**
     * Both flags start at false. This is what a level object reports when its query matched no
     * row.
     */
    public Boolean IsComplete = false;
    public Boolean IsActive = false;
    public String ImagePath = "";

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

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

    public Boolean getComplete() {
        return IsComplete;
    }

    public void setComplete(Boolean complete) {
        IsComplete = complete;
    }

    public Boolean getActive() {
        return IsActive;
    }

    public void setActive(Boolean active) {
        IsActive = active;
    }

}
