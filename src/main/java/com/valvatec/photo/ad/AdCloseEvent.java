/*
 * Empty EventBus message that AdManager posts when a full-screen ad flow ends.
 */
package com.valvatec.photo.ad;

public class AdCloseEvent {
}
