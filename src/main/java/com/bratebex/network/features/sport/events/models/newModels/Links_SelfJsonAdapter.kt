package com.bratebex.network.features.sport.events.models.newModels

import a6.l_2
import a6.o_2
import a6.o_2.a_2
import a6.t_2
import a6.w_2

import th.x_2

/**
 * Maps Links.Self to an object whose only key is "href".
 */
class Links_SelfJsonAdapter(moshi: w_2) : l_2<Links.Self>() {
  private val options: a_2 = a_2.a("href")

  private val nullableStringAdapter: l_2<String?> =
    moshi.d(String::class.java, x_2.h, "href")

  override fun fromJson(reader: o_2): Links.Self {
    reader.c()

    // This stays null if "href" never appears. When the key repeats, the last value wins.
    var href: String? = null

    while (reader.f()) {
      when (reader.F(options)) {
        -1 -> {
          // Names not in options give -1 and do not touch href.
          reader.J()
          reader.L()
        }

        0 -> href = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.e()
    return Links.Self(
      href = href)
  }

  override fun toJson(writer: t_2, value_: Links.Self?) {
    // A null value is rejected with an exception rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.g("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.f()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Links.Self)"
}
