package com.base.testOpos.persistence;

/**
 * A rectangle on the screen (position and size in pixels), used as origin and target of effects.
 */
public class ElementoMapa {
    private int id;
    private String nombre;
    private int x;
    private int y;
    private int ancho;
    private int alto;

    public ElementoMapa(int id, String nombre, int x, int y, int ancho, int alto) {
        this.id = id;
        this.nombre = nombre;
        this.x = x;
        this.y = y;
        this.ancho = ancho;
        this.alto = alto;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getAncho() { return ancho; }
    public int getAlto() { return alto; }
}
