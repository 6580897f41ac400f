/*
 * Carries a fixed set of named setting values as plain strings between JSON and Kotlin code. Gson
 * matches each property to the JSON key in its @SerializedName, which here is spelled exactly like
 * the property, so renaming a property leaves the JSON key unchanged. Implementing Serializable
 * lets an instance also go through Java object serialization.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All twenty properties are non-null Strings, and none of them is parsed into a number. Gson still
 * fills them by reflection, so a key missing from the JSON leaves that property null despite its
 * type. The generated equals and copy cover all twenty.
 */
data class SoftwareSettings(
    @SerializedName("itemAfterflowperiod")
    val itemAfterflowperiod: String,
    @SerializedName("itemAfterFlowPeriodTouchlessFunction")
    val itemAfterFlowPeriodTouchlessFunction: String,
    @SerializedName("itemAfterflushperiod")
    val itemAfterflushperiod: String,
    @SerializedName("itemAutomaticflush")
    val itemAutomaticflush: String,
    @SerializedName("itemAutomaticflushperiod")
    val itemAutomaticflushperiod: String,
    @SerializedName("itemClosingRange")
    val itemClosingRange: String,
    @SerializedName("itemDishWasherValveOpenPeriod")
    val itemDishWasherValveOpenPeriod: String,
    @SerializedName("itemFillingTime")
    val itemFillingTime: String,
    @SerializedName("itemFlowPerCycle")
    val itemFlowPerCycle: String,
    @SerializedName("itemFlowPeriodTouchlessFunction")
    val itemFlowPeriodTouchlessFunction: String,
    @SerializedName("itemFlushDelay")
    val itemFlushDelay: String,
    @SerializedName("itemFlushPeriod")
    val itemFlushPeriod: String,
    @SerializedName("itemIntelligentAfterFlowPeriod")
    val itemIntelligentAfterFlowPeriod: String,
    @SerializedName("itemMaxflowPeriod")
    val itemMaxflowPeriod: String,
    @SerializedName("itemMaxFlowPeriodManualFunction")
    val itemMaxFlowPeriodManualFunction: String,
    @SerializedName("itemMaxFlowPeriodTouchlessFunction")
    val itemMaxFlowPeriodTouchlessFunction: String,
    @SerializedName("itemOpeningRange")
    val itemOpeningRange: String,
    @SerializedName("itemPreflushPeriod")
    val itemPreflushPeriod: String,
    @SerializedName("itemRecognitionRange")
    val itemRecognitionRange: String,
    @SerializedName("itemRecognitionRangeTouchlessFunction")
    val itemRecognitionRangeTouchlessFunction: String

) : Serializable
