/*
 * Returns canned tech notifications in place of a network call. getTechNotifications builds a
 * response DTO with a 60-second refresh interval, fills it with notices picked by
 * createNotification from the section string, and wraps it in a successful Retrofit Response.
 * createNotification drops any query string after "?" and compares what remains, as a whole,
 * against the fixed section constants. A string that matches none of them but contains
 * "programGuid" gets a single subtitle notice; anything else gets an empty list.
 */
package com.bratebex.network.features.evbevia.mock

import com.bratebex.network.features.evbevia.EvbeViaService
import com.bratebex.network.features.evbevia.data.TechNotificationType
import com.bratebex.network.features.evbevia.data.EvbeViaResponseDto
import com.bratebex.network.features.evbevia.data.EvbeViaResponseDto.TechNotificationData
import com.bratebex.network.features.evbevia.data.EvbeViaResponseDto.TechNotificationDto
import okhttp3.Protocol
import okhttp3.Request
import retrofit2.Response

class MockEvbeViaService :
    EvbeViaService {
    override
        suspend fun getTechNotifications(
        sectionUrl: String,
    ): Response<EvbeViaResponseDto> {
        val dto =
            EvbeViaResponseDto(
                _data =
                    EvbeViaResponseDto.Data(
                        refreshIntervalSeconds = 60L,
                    ),
                _embedded =
                    EvbeViaResponseDto.Embedded(
                        notifications = createNotification(sectionUrl),
                    ),
            )
        // Retrofit's Response.success with a raw response needs that raw response to report a 2xx
        // code. OkHttp's builder also needs a request, protocol and message, so a placeholder
        // local request is set here.
        val rawResponse =
            okhttp3.Response.Builder()
                .code(200)
                .message("OK")
                .protocol(Protocol.HTTP_1_1)
                .request(Request.Builder().url("http://localhost/").build())
                .build()
        return Response.success(dto, rawResponse)
    }

    @Suppress("DuplicatedCode")
    private fun createNotification(section: String): List<TechNotificationData> {
        val sectionWithoutParams = section.substringBefore("?")
        return when (sectionWithoutParams) {
            // The start section returns two notices, a payment one with id "200" and a tech error
            // with id "201", in that order.
            START_SECTION -> {
                listOf(
                    TechNotificationData(
                        techNotification = TechNotificationDto(
                            "200",
                            "Your debit card expired at 11/5-19. You need to update your payment details. Go to your account at streamservice.example to update your credit card.",
                            "",
                            TechNotificationType.PAYMENT,
                        )
                    ),
                    TechNotificationData(
                        techNotification = TechNotificationDto(
                            "201",
                            "We are experiencing problems with the continue watching service at the moment.",
                            "",
                            TechNotificationType.TECH_ERROR,
                        )
                    ),
                )
            }
            MOVIES_SECTION -> listOf(
                TechNotificationData(
                    techNotification = TechNotificationDto(
                        "300",
                        "Right now we're having some issues with the movie section.",
                        "",
                        TechNotificationType.TECH_ERROR,
                    )
                )
            )
            // These four known sections give no notices, the same result as an unknown string
            // without "programGuid".
            SPORT_SECTION -> { emptyList() }
            KIDS_SECTION -> { emptyList() }
            SERIES_SECTION -> { emptyList() }
            RENTAL_SECTION -> { emptyList() }
            else -> {
                if (sectionWithoutParams.contains("programGuid")) {
                    // The start index is the length minus the smaller of 4 and the length, so the
                    // end is taken without going below zero. For example, "programGuid=abcd1234"
                    // has length 20, so the start is 16 and the result is "1234", giving the
                    // notice id "1001234".
                    val lastFourProgramGuidCharacters = sectionWithoutParams.substring(
                        startIndex = sectionWithoutParams.length - 4.coerceAtMost(sectionWithoutParams.length)
                    )
                    listOf(
                        TechNotificationData(
                            techNotification = TechNotificationDto(
                                "100$lastFourProgramGuidCharacters",
                                "Right now we're missing subtitles for this title. We're working on a solution",
                                "",
                                TechNotificationType.TECH_ERROR,
                            )
                        )
                    )
                } else {
                    emptyList()
                }
            }

        }
    }

    companion object {
        private const val START_SECTION = "section=start"
        private const val MOVIES_SECTION = "section=movie"
        private const val SPORT_SECTION = "section=sport"
        private const val KIDS_SECTION = "section=kids"
        private const val SERIES_SECTION = "section=series"
        private const val RENTAL_SECTION = "section=rental"
    }
}
