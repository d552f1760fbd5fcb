/*
 * Wraps a single short array of samples, which starts out null.
 */
package com.valbedor.param.ecg;

public class EcgDataHolder
{//心电数据容器
  public short[] samples = null;
}
