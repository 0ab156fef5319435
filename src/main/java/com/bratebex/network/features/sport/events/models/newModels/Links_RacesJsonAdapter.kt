package com.bratebex.network.features.sport.events.models.newModels

import a6.l_2
import a6.o_2
import a6.o_2.a_2
import a6.t_2
import a6.w_2

import th.x_2

/**
 * Maps Links.Races to an object whose only key is "href", not "template".
 */
class Links_RacesJsonAdapter(moshi: w_2) : l_2<Links.Races>() {
  private val options: a_2 = a_2.a("href")

  private val nullableStringAdapter: l_2<String?> =
    moshi.d(String::class.java, x_2.h, "href")

  override fun fromJson(reader: o_2): Links.Races {
    reader.c()

    // This stays null when "href" is absent. A repeated key keeps its last value.
    var href: String? = null

    while (reader.f()) {
      when (reader.F(options)) {
        -1 -> {
          // Unrecognised names give -1 and leave href unchanged.
          reader.J()
          reader.L()
        }

        0 -> href = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.e()
    return Links.Races(
      href = href)
  }

  override fun toJson(writer: t_2, value_: Links.Races?) {
    // A null value throws instead of being written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.g("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.f()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Links.Races)"
}
