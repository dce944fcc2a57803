/*
 * Declares an empty class that adds no fields or methods of its own.
 */
package com.wg.fang.http.entity.member;

public class AccountUpdateSuccess {
}
