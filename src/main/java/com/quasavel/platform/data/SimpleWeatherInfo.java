/*
 * Serializable holder for an integer temperature and a status string, filled through its public
 * fields.
 */
package com.quasavel.platform.data;

import java.io.Serializable;

/**
 * 简单的天气数据类
 */
public class SimpleWeatherInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int weatherTemp;
    public String weatherStatus;

}
