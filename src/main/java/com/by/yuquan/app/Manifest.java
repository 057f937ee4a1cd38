/*
 * Groups three custom permission name strings as constants in a nested permission class, so code
 * can refer to them by field.
 */
package com.by.yuquan.app;

final public class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE1="com.bxkj.dx.permission.C2D_MESSAGE1";
    public static final String JPUSH_MESSAGE="com.bxkj.dx.permission.JPUSH_MESSAGE";
    public static final String MESSAGE1="com.bxkj.dx.permission.MESSAGE1";
  }
}
