package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * A character shown beside the questions; this app passes an empty list of them.
 */
public class PersonajeJuego implements Serializable {
}
