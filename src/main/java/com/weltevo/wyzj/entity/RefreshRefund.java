package com.weltevo.wyzj.entity;

/**
 * EventBus event with no data, only its type.
 */
public class RefreshRefund {
}
