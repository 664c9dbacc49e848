/*
 * Empty class with no fields or methods, so it adds no behavior.
 */
package com.bradato.albaree.activity;

public class SearchDialog {}
