/*
 * Plain data object that Gson fills from the server's JSON and that DBManager stores whole as
 * JSON; screens also pass it between each other as JSON in the plant_data extra. No field has a
 * serialized-name annotation, so each Java field name is also its JSON key: renaming a field
 * changes what is read from the server and leaves that value in already stored rows unread.
 */
package com.belsabex.identification.data.modal;

/**
 * One plant, as the server sends it and as the app stores it. type: 1 favourite, 2 cared-for plant,
 * 0 a snap in the collection, -1 a search row that is not stored. status1/status2 are 1 while the
 * watering/fertilizing cycle runs and 0 when the task is due; day1/day2 are the intervals in days,
 * time/time2 when each cycle started.
 */
public class PlantData {
    /**
     * Together with type this forms the database key; -1 asks DBManager.addPlant to assign a new
     * id.
     */
    private int id;
    private int type;
    private int status1;
    private int status2;
    private int day1;
    private int day2;
    /**
     * Starts as an empty string, so a plant built in code, such as a camera snap, has a title
     * PlantAdapter can split and show.
     */
    private String title = "";
    /**
     * Holds whatever the server sends or, for camera snaps, the absolute path of the saved PNG;
     * PlantAdapter passes either value to Glide.
     */
    private String image;
    /**
     * Also starts empty, so a new plant's species line shows blank text.
     */
    private String species = "";
    /**
     * The taxonomy and text fields from here on stay null unless the JSON supplies them.
     */
    private String genus;
    private String family;
    private String order;
    private String description;
    private String habitat;
    private String kingdom;
    private String subkingdom;
    private String superdivision;
    private String division;
    private String classPlant;
    private String subclass;
    private String duration;
    private String meaning;
    private String cultivation;
    private String wit_and_wisdon;
    private String uses;
    /**
     * Both cycle start times are kept as strings, in whatever format the code that starts a cycle
     * writes; nothing in this class parses them.
     */
    private String time;
    private String time2;

    public int getId() {
        return id;
    }

    /**
     * DBManager.addPlant uses this setter to write back a newly assigned id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    /**
     * The camera screen uses this setter to mark a snap as a collection plant before storing it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getStatus1() {
        return status1;
    }

    public void setStatus1(int status1) {
        this.status1 = status1;
    }

    public int getStatus2() {
        return status2;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    public int getDay1() {
        return day1;
    }

    public void setDay1(int day1) {
        this.day1 = day1;
    }

    public int getDay2() {
        return day2;
    }

    public void setDay2(int day2) {
        this.day2 = day2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public String getGenus() {
        return genus;
    }

    public void setGenus(String genus) {
        this.genus = genus;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHabitat() {
        return habitat;
    }

    public void setHabitat(String habitat) {
        this.habitat = habitat;
    }

    public String getKingdom() {
        return kingdom;
    }

    public void setKingdom(String kingdom) {
        this.kingdom = kingdom;
    }

    public String getSubkingdom() {
        return subkingdom;
    }

    public void setSubkingdom(String subkingdom) {
        this.subkingdom = subkingdom;
    }

    public String getSuperdivision() {
        return superdivision;
    }

    public void setSuperdivision(String superdivision) {
        this.superdivision = superdivision;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getClassPlant() {
        return classPlant;
    }

    public void setClassPlant(String classPlant) {
        this.classPlant = classPlant;
    }

    public String getSubclass() {
        return subclass;
    }

    public void setSubclass(String subclass) {
        this.subclass = subclass;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getCultivation() {
        return cultivation;
    }

    public void setCultivation(String cultivation) {
        this.cultivation = cultivation;
    }

    public String getWit_and_wisdon() {
        return wit_and_wisdon;
    }

    public void setWit_and_wisdon(String wit_and_wisdon) {
        this.wit_and_wisdon = wit_and_wisdon;
    }

    public String getUses() {
        return uses;
    }

    public void setUses(String uses) {
        this.uses = uses;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }
}
