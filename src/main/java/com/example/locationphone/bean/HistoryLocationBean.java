package com.example.locationphone.bean;

/**
 * A location history entry; nothing reads its fields.
 */
public class HistoryLocationBean {
}
