package com.caldario.pizzaslice;

/** The Arcade mode: the game screen of Classic. */
public class Arcade extends Classic {
}
