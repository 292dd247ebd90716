/*
 * Holds one name record, with every field as a string; fragmentNino fills it from one JSON entry,
 * and listaRecycler and the tap handler read it back.
 */
package com.sylanex.yamil.babynameswithmeaning;

public class listaGeneral {

    /**
     * A field that is never set stays null. fragmentNino sets only idNombre, Nombre, DescEs,
     * DescIn, Origen, Genero, Like and Dislike, each through optString, so those are empty strings
     * rather than null when the response omits a key.
     */
    private String idNombre;
    private String idNombreDos;
    private String Nombre;
    /**
     * fragmentNino sends DescEs when the saved language is "ES" and DescIn when it is "EN".
     */
    private String DescEs;
    private String DescIn;
    private String Origen;
    private String Genero;
    /**
     * Like and Dislike keep the raw strings from the response; nothing here parses them as
     * numbers.
     */
    private String Like;
    private String Dislike;
    private String Fecha;
    private String Identificador;
    private String Otro;
    private String OtroDos;
    private String OtroTres;

    public String getIdNombre() {
        return idNombre;
    }

    public void setIdNombre(String idNombre) {
        this.idNombre = idNombre;
    }

    public String getIdNombreDos() {
        return idNombreDos;
    }

    public void setIdNombreDos(String idNombreDos) {
        this.idNombreDos = idNombreDos;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        this.Nombre = nombre;
    }

    public String getDescEs() {
        return DescEs;
    }

    public void setDescEs(String descEs) {
        this.DescEs = descEs;
    }

    public String getDescIn() {
        return DescIn;
    }

    public void setDescIn(String descIn) {
        this.DescIn = descIn;
    }

    public String getOrigen() {
        return Origen;
    }

    public void setOrigen(String origen) {
        this.Origen = origen;
    }

    public String getGenero() {
        return Genero;
    }

    public void setGenero(String genero) {
        this.Genero = genero;
    }

    public String getLike() {
        return Like;
    }

    public void setLike(String like) {
        this.Like = like;
    }

    public String getDislike() {
        return Dislike;
    }

    public void setDislike(String dislike) {
        this.Dislike = dislike;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        this.Fecha = fecha;
    }

    public String getIdentificador() {
        return Identificador;
    }

    public void setIdentificador(String identificador) {
        this.Identificador = identificador;
    }

    public String getOtro() {
        return Otro;
    }

    public void setOtro(String otro) {
        this.Otro = otro;
    }

    public String getOtroDos() {
        return OtroDos;
    }

    public void setOtroDos(String otroDos) {
        this.OtroDos = otroDos;
    }

    public String getOtroTres() {
        return OtroTres;
    }

    public void setOtroTres(String otroTres) {
        this.OtroTres = otroTres;
    }
}
