/*
 * Gathers field length limits, regular-expression checks for hosts, IP addresses, e-mails, device
 * identifiers and names, and helpers that show errors on Material TextInputLayout fields. Each
 * checker returns a Boolean. The checkEditText helpers also set an error message on the field when
 * the text fails.
 */
package com.ralvevia.mojopro.utils

import android.content.Context
import com.ralvevia.mojopro.R
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

/**
 * check if a word is valid
 */
class StringValidation {

    companion object {
        val PORT_MIN_NUMBER = 0
        val MIN_CHARACTER_USERNAME = 6
        val MIN_CHARACTER = 1
        val TITLE_MAX_CHARACTER = 64
        val NAME_MAX_CHARACTER = 30
        val DEVICE_IDENTIFIER_MAX_CHARACTER = 23
        val USERNAME_MIN_CHARACTER = 6
        val USERNAME_MAX_CHARACTER = 20
        val PASSWORD_MAX_CHARACTER = 20
        val EMAIL_AVIWESTHUB_MAX_CHARACTER = 128
        val PASSWORD_AVIWESTHUB_MAX_CHARACTER = 128
        val AES_KEY_MIN_CHARACTER = 6
        val AES_KEY_MAX_CHARACTER = 32
        val PORT_MAX_NUMBER = 65535
        val PORT_MAX_CHARACTER = 5
        val IP_ADDRESS_MAX_CHARACTER = 253


        val IP_PATTERN = Pattern.compile("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])\$")

        /**
         * Labels of 1 to 63 letters, digits, underscores or hyphens, joined by single dots and
         * with no trailing dot.
         */
        val HOST_PATTERN = Pattern.compile("^([a-zA-Z0-9_-]{1,63}\\.)*[a-zA-Z0-9_-]{1,63}\$");

        /**
         * Values other than 0, 1 and 2 keep the initial StreamHub, so 5 maps to StreamHub.
         */
        fun getServerTypeEnum(serverTypeInt: Int): ServerProfile.ServerType {
            var serverType = ServerProfile.ServerType.StreamHub;

            when(serverTypeInt){
                0 -> serverType = ServerProfile.ServerType.StreamHub
                1 -> serverType = ServerProfile.ServerType.Manager
                2 -> serverType = ServerProfile.ServerType.RalveviaHub
            }

            return serverType;
        }

        fun isValidForConnectionRename(text: String): Boolean {
            // Allows letters, digits, dot, underscore, space and hyphen; the * lets an empty
            // string pass.
            return text.matches("^[a-zA-Z0-9\\._ -]*$".toRegex())
        }

        fun hasNoSpaceOrSpecialCharacters(text: String?): Boolean {
            val containsSpacesChar = text?.let { containsSpaceCharacters(it) }
            val hasNoSpace = !containsSpacesChar!!

            return if(hasNoSpace){
                this.isValidForConnectionRename(text!!)
            }else {
                hasNoSpace
            }
        }

        fun isIpAddressValid(text: String):Boolean{

            // Accepts either a host name or a dotted IPv4 address.
            val isHostIsValid = text.matches(HOST_PATTERN.toRegex()) || text.matches(IP_PATTERN.toRegex())

            // The 253-character ceiling applies to both forms.
            return (text.length <= IP_ADDRESS_MAX_CHARACTER && text != "" && isHostIsValid);
        }

        fun containsOnlyAlphanumericCharactersAndUnderscore(text: String): Boolean {
            // An empty string matches, as with the other * patterns here.
            return text.matches("^[a-zA-Z0-9_]*$".toRegex())
        }

        fun containsSpaceCharacters(text: String): Boolean {
            return text.contains(" ")
        }

        fun containsOnlyAlphanumericCharacters(text: String): Boolean {
            return text.matches("^[a-zA-Z0-9]*$".toRegex())
        }


        /**
         * The text passes only if every character is in this fixed set of letters, digits,
         * punctuation and listed symbols; an empty string passes.
         */
        fun  notContainsEmojis(text: String): Boolean {
            return text.matches("[a-zA-Z0-9\\+._%<>|@#*()&\u00e9'\u00e8\u00e7\u00e0\u00b0\u0153\u201c^\u00f9!\u00a7\u00b5\$\u00a3\u00ea?,;:/=\u20ac\u00f7\u00d7\uffe6\u00a5\u00bf\u00a1~`\u03bc\u00ac\u0413\u00b4\u00b7\u00a9\u00a4\u20b9\u17db\u20aa\ufdfc\u0e3f\u03a9\u03b8\u0e2f \\\\?\"\\}\\{\\[\\]\\-]*".toRegex());
        }

        fun isEmailValid(text: String): Boolean {
            val pattern: Pattern
            val EMAIL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
            pattern = Pattern.compile(EMAIL_PATTERN)
            return pattern.matcher(text).matches()
        }

        fun isDeviceIdentifierValid(deviceIdentifier: String): Boolean {
            // The text must be 1 to 23 characters of letters, digits, backslash, dot, underscore
            // or hyphen.
            return deviceIdentifier.isNotEmpty() && deviceIdentifier.length <= DEVICE_IDENTIFIER_MAX_CHARACTER && deviceIdentifier.matches("[a-zA-Z0-9\\\\._-]*".toRegex())
        }

        /**
         * Returns true only when the text is valid, and then leaves any earlier error on the
         * field. Text made only of spaces, such as "  ", trims to length 0 and gets the "required"
         * error. Limits are checked on the trimmed text, so "abc  " passes a maximum of 3.
         */
        fun checkEditText(
            context: Context,
            editText: TextInputLayout,
            text: CharSequence,
            nbMaxCharacter: Int,
            resourceString: Int
        ): Boolean {
            if (text.isEmpty()) {
                editText.setError(context.getString(R.string.required))
            } else if (text.trim().length < MIN_CHARACTER) {
                editText.setError(context.getString(R.string.required))
            } else if(text.trim().length > nbMaxCharacter) {
                editText.setError(context.getString(resourceString, nbMaxCharacter))
            } else {
                return true;
            }
            return false;
        }

        /**
         * The trimmed length must be between 6 and nbMaxCharacter. "abc" gets the range message,
         * as does text of only spaces, because only fully empty text gets "required".
         */
        fun checkEditTextForUsername(
            context: Context,
            editText: TextInputLayout,
            text: CharSequence,
            nbMaxCharacter: Int,
            resourceString: Int
        ): Boolean {
            if (text.isEmpty()) {
                editText.setError(context.getString(R.string.required))
            } else if(text.trim().length < MIN_CHARACTER_USERNAME || text.trim().length > nbMaxCharacter) {
                editText.setError(context.getString(resourceString, nbMaxCharacter))
            } else {
                return true;
            }
            return false;
        }


    }
}
