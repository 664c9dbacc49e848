package com.bradato.albaree.activity;

/**
 * Element type of the adapters' insert / remove list.
 */
public class Data {
}
