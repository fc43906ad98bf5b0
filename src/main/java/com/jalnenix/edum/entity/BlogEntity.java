/*
 * Names ThreadEntity under another type and adds nothing to it.
 */
package com.jalnenix.edum.entity;

public class BlogEntity extends ThreadEntity {

}
