package com.valbedor.ecg.measure;

/**
 * 测量所需的波形数据源.
 */
public interface MeasureDataSource {
	
	/**
	 * 获取绘制的通道数量
	 */
	public abstract int getMeasureChannelsNum();
	/**
	 * 测量单通道的数据量
	 */
	public abstract int getMeasureSingleChannelWidth();
	
	/**
	 * 获取样本点的在对应通道和采样数据偏移值的数据.
	 * @param channel 通道
	 * @param pos 数据索引
	 */
	public abstract short getSample(int channel, int pos);
	/**
	 * 第一条波形和屏幕顶部基线之间的距离.
	 */
	public abstract int getmOffsetY();

}
