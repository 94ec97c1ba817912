package com.caldario.pizzaslice;

/** The Time mode: the game screen of Classic. */
public class Time extends Classic {
}
