package com.bratebex.network.features.sport.events.models.newModels

import a6.l_2
import a6.o_2
import a6.o_2.a_2
import a6.t_2
import a6.w_2

import th.x_2

/**
 * Maps Links.DriverHeadshotImage to an object with the single key "template".
 */
class Links_DriverHeadshotImageJsonAdapter(moshi: w_2) : l_2<Links.DriverHeadshotImage>() {
  private val options: a_2 = a_2.a("template")

  private val nullableStringAdapter: l_2<String?> =
    moshi.d(String::class.java, x_2.h, "template")

  override fun fromJson(reader: o_2): Links.DriverHeadshotImage {
    reader.c()

    // This stays null when "template" never appears. If the key repeats, the last value wins.
    var template: String? = null

    while (reader.f()) {
      when (reader.F(options)) {
        -1 -> {
          // Names outside options give -1 and do not touch template.
          reader.J()
          reader.L()
        }

        0 -> template = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.e()
    return Links.DriverHeadshotImage(
      template = template)
  }

  override fun toJson(writer: t_2, value_: Links.DriverHeadshotImage?) {
    // A null value is rejected, so nullable use needs the wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.g("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.f()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Links.DriverHeadshotImage)"
}
