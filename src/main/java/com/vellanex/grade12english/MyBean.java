package com.vellanex.grade12english;

/** One item of the half circle. ScrollAdapter uses only the count; the data comes from gas. */
public class MyBean {
}
