package com.belvaren.hindienglishjokes;

/**
 * Held by ViewSMS and ViewRandom, which call nothing on it.
 */
public class AlertDialogManager {
}
