package com.bratebex.network.features.sport.events.models.newModels

import a6.l_2
import a6.o_2
import a6.o_2.a_2
import a6.t_2
import a6.w_2

import th.x_2

/**
 * Maps Links.CircuitPhotoImage to an object with the single key "template".
 */
class Links_CircuitPhotoImageJsonAdapter(moshi: w_2) : l_2<Links.CircuitPhotoImage>() {
  private val options: a_2 = a_2.a("template")

  private val nullableStringAdapter: l_2<String?> =
    moshi.d(String::class.java, x_2.h, "template")

  override fun fromJson(reader: o_2): Links.CircuitPhotoImage {
    reader.c()

    // This stays null if "template" never appears. When it repeats, the last value wins.
    var template: String? = null

    while (reader.f()) {
      when (reader.F(options)) {
        -1 -> {
          // Names not in options give -1 and leave template unchanged.
          reader.J()
          reader.L()
        }

        0 -> template = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.e()
    return Links.CircuitPhotoImage(
      template = template)
  }

  override fun toJson(writer: t_2, value_: Links.CircuitPhotoImage?) {
    // A null value is rejected with an exception instead of being written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.g("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.f()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Links.CircuitPhotoImage)"
}
