package com.valbedor.reader;

import com.valbedor.reader.parser.BodyCallback;
import com.valbedor.reader.parser.FooterCallback;
import com.valbedor.reader.parser.HeaderCallback;
import com.valbedor.reader.parser.JsonCallback;
import com.valbedor.reader.parser.MeasurementCallback;

/**
 * 所有回调接口声明
 * 
 * 
 */
public interface ReaderCallbacks extends FooterCallback, HeaderCallback, BodyCallback, JsonCallback, MeasurementCallback {
}
