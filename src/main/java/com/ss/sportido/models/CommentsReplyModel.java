/*
 * Inherits every comment field and accessor unchanged, giving replies a type of their own.
 */
package com.ss.sportido.models;

public class CommentsReplyModel extends CommentsModel {
}
