/*
 * Empty final class with no members, state or behavior.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

public final class OrderActivityPlaceholder {
}
