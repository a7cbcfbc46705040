/*
 * Holds an address as nested public fields: four Area parts, a Locality with a zip and a Street
 * with a number. There is no logic, and unset fields stay null.
 */
package me.mivaza.literoflight.network.rest.types;

public class Address {

    public Area administrative1;
    public Area administrative2;
    public Area administrative3;
    public Area country;
    public Locality locality;
    public Street street;
    public Area subLocality;

    public static class Area {

        public String longName;
        public String shortName;

    }

    public static class Locality {

        public String longName;
        public String shortName;
        public String zip;

    }


    public static class Street {

        public String longName;
        public String number;

    }


}
